/*
 * Supplies the PhoneController from AppModule: get() forwards the held module to the static
 * provideSession, which returns it after checkNotNullFromProvides. Every get() calls the module
 * again.
 */
package app.inject;

import app.sip.call.PhoneController;

public final class SessionFactory
    implements app.di.scope.BindingProvider {
  public final AppModule module;

  public SessionFactory(final AppModule module) {
    this.module = module;
  }

  public static SessionFactory create(final AppModule module) {
    return new SessionFactory(module);
  }

  public static PhoneController provideSession(final AppModule instance) {
    return app.di.scope.Preconditions.checkNotNullFromProvides(instance.provideSession());
  }

  @Override
  public PhoneController get() {
    return provideSession(module);
  }
}
