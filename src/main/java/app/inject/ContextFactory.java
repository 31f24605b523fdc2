package app.inject;

import android.content.Context;

/**
 * Supplies the Context built by AppModule.provideContext.
 */
public final class ContextFactory
    implements gb.c_2 {
  public final AppModule module;

  public ContextFactory(final AppModule module) {
    this.module = module;
  }

  public static ContextFactory create(final AppModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(final AppModule instance) {
    return gb.e_2.d(instance.provideContext());
  }

  @Override
  public Context get() {
    return provideContext(module);
  }
}
