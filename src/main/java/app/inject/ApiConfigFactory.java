/*
 * Supplies ApiConfig from AppModule: get() forwards the held module to the static
 * provideApiConfig, which returns the module's value after Preconditions.checkNotNullFromProvides;
 * no result is cached between calls.
 */
package app.inject;

import app.settings.profiles.ApiConfig;

public final class ApiConfigFactory
    implements app.di.scope.BindingProvider {
  public final AppModule module;

  public ApiConfigFactory(final AppModule module) {
    this.module = module;
  }

  public static ApiConfigFactory create(final AppModule module) {
    return new ApiConfigFactory(module);
  }

  public static ApiConfig provideApiConfig(final AppModule instance) {
    return app.di.scope.Preconditions.checkNotNullFromProvides(instance.provideApiConfig());
  }

  @Override
  public ApiConfig get() {
    return provideApiConfig(module);
  }
}
