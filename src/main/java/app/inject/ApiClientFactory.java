/*
 * The bound type is NavigatorHolder. get() passes the held module to the static provideApiClient,
 * whose result must pass Preconditions.checkNotNullFromProvides. The factory keeps no copy of the
 * result, so every get() calls the module anew.
 */
package app.inject;

import com.github.terrakok.cicerone.NavigatorHolder;

/**
 * Supplies the NavigatorHolder built by AppModule.provideApiClient.
 */
public final class ApiClientFactory
    implements app.di.scope.BindingProvider {
  public final AppModule module;

  public ApiClientFactory(final AppModule module) {
    this.module = module;
  }

  public static ApiClientFactory create(final AppModule module) {
    return new ApiClientFactory(module);
  }

  public static NavigatorHolder provideApiClient(final AppModule instance) {
    return app.di.scope.Preconditions.checkNotNullFromProvides(instance.provideApiClient());
  }

  @Override
  public NavigatorHolder get() {
    return provideApiClient(module);
  }
}
