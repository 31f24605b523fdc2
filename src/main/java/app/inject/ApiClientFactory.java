package app.inject;

import api.ApiClient;

/**
 * Supplies the ApiClient built by AppModule.provideApiClient.
 */
public final class ApiClientFactory
    implements gb.c_2 {
  public final AppModule module;

  public ApiClientFactory(final AppModule module) {
    this.module = module;
  }

  public static ApiClientFactory create(final AppModule module) {
    return new ApiClientFactory(module);
  }

  /**
   * This method is static, so callers can pass a module directly without building a factory.
   */
  public static ApiClient provideApiClient(final AppModule instance) {
    return gb.e_2.d(instance.provideApiClient());
  }

  @Override
  public ApiClient get() {
    return provideApiClient(module);
  }
}
