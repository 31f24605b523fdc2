package app.inject;

import android.content.Context;

import service.ContextService;

// Only the static provide method is kept; the instance side of this factory is unused.
public abstract class ContextServiceFactory
    implements gb.c_2 {
  /**
   * The Context is passed in by the caller, not read from a provider.
   */
  public static ContextService provideContextService(final AppModule instance,
      final Context context) {
    return gb.e_2.d(instance.provideContextService(context));
  }
}
