/*
 * Supplies the ClipboardManager from AppModule: get() forwards the held module to the static
 * provideClipboardManager, which returns the module's value after checkNotNullFromProvides; no
 * caching happens here.
 */
package app.inject;

import android.content.ClipboardManager;

public final class ClipboardFactory
    implements app.di.scope.BindingProvider {
  public final AppModule module;

  public ClipboardFactory(final AppModule module) {
    this.module = module;
  }

  public static ClipboardFactory create(final AppModule module) {
    return new ClipboardFactory(module);
  }

  public static ClipboardManager provideClipboardManager(final AppModule instance) {
    return app.di.scope.Preconditions.checkNotNullFromProvides(instance.provideClipboardManager());
  }

  @Override
  public ClipboardManager get() {
    return provideClipboardManager(module);
  }
}
