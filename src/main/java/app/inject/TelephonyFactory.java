/*
 * Supplies the TelephonyAdapter from AppModule: get() passes the held module to the static
 * provideTelephonyAdapter, which returns the module's value after checkNotNullFromProvides;
 * nothing is cached here.
 */
package app.inject;

import deeplink.TelephonyAdapter;

public final class TelephonyFactory
    implements app.di.scope.BindingProvider {
  public final AppModule module;

  public TelephonyFactory(final AppModule module) {
    this.module = module;
  }

  public static TelephonyFactory create(final AppModule module) {
    return new TelephonyFactory(module);
  }

  public static TelephonyAdapter provideTelephonyAdapter(final AppModule instance) {
    return app.di.scope.Preconditions.checkNotNullFromProvides(instance.provideTelephonyAdapter());
  }

  @Override
  public TelephonyAdapter get() {
    return provideTelephonyAdapter(module);
  }
}
