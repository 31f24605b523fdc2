package app.inject;

import android.content.Context;

import adapters.ContactsAdapter;

// Only the static provide method is kept; the instance side of this factory is unused.
public abstract class ContextServiceFactory
    implements app.di.scope.BindingProvider {
  /**
   * The Context is passed in by the caller, not read from a provider.
   */
  public static ContactsAdapter provideContextService(final AppModule instance,
      final Context context) {
    return app.di.scope.Preconditions.checkNotNullFromProvides(instance.provideContextService(context));
  }
}
