package app.inject;

import android.content.ClipboardManager;

/**
 * Supplies the android ClipboardManager built by AppModule.provideClipboardManager.
 */
public final class ClipboardFactory
    implements gb.c_2 {
  public final AppModule module;

  public ClipboardFactory(final AppModule module) {
    this.module = module;
  }

  public static ClipboardFactory create(final AppModule module) {
    return new ClipboardFactory(module);
  }

  /**
   * This method is static, so callers can pass a module directly without building a factory.
   */
  public static ClipboardManager provideClipboardManager(final AppModule instance) {
    return gb.e_2.d(instance.provideClipboardManager());
  }

  @Override
  public ClipboardManager get() {
    return provideClipboardManager(module);
  }
}
