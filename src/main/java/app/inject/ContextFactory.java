/*
 * Supplies the Context from AppModule: get() passes the held module to the static provideContext,
 * which returns it after checkNotNullFromProvides. The module is queried on every call.
 */
package app.inject;

import android.content.Context;

public final class ContextFactory
    implements app.di.scope.BindingProvider {
  public final AppModule module;

  public ContextFactory(final AppModule module) {
    this.module = module;
  }

  public static ContextFactory create(final AppModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(final AppModule instance) {
    return app.di.scope.Preconditions.checkNotNullFromProvides(instance.provideContext());
  }

  @Override
  public Context get() {
    return provideContext(module);
  }
}
