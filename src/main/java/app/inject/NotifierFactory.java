/*
 * Supplies the CallStateMonitor from AppModule: get() forwards the held module to the static
 * provideNotifier, which returns the module's value after checkNotNullFromProvides, with no
 * caching.
 */
package app.inject;

import app.call.CallStateMonitor;

public final class NotifierFactory
    implements app.di.scope.BindingProvider {
  public final AppModule module;

  public NotifierFactory(final AppModule module) {
    this.module = module;
  }

  public static NotifierFactory create(final AppModule module) {
    return new NotifierFactory(module);
  }

  public static CallStateMonitor provideNotifier(final AppModule instance) {
    return app.di.scope.Preconditions.checkNotNullFromProvides(instance.provideNotifier());
  }

  @Override
  public CallStateMonitor get() {
    return provideNotifier(module);
  }
}
