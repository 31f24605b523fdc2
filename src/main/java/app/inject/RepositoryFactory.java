/*
 * Supplies a Router from AppModule: get() passes the held module to the static provideRepository,
 * which returns the module's Router after checkNotNullFromProvides; every call reaches the module.
 */
package app.inject;

import navigation.Router;

public final class RepositoryFactory
    implements app.di.scope.BindingProvider {
  public final AppModule module;

  public RepositoryFactory(final AppModule module) {
    this.module = module;
  }

  public static RepositoryFactory create(final AppModule module) {
    return new RepositoryFactory(module);
  }

  public static Router provideRepository(final AppModule instance) {
    return app.di.scope.Preconditions.checkNotNullFromProvides(instance.provideRepository());
  }

  @Override
  public Router get() {
    return provideRepository(module);
  }
}
