/*
 * Builds the SipServiceClient through AppModule.provideCoreService, which needs a Context. On
 * every call, get() pulls the Context from contextProvider, casts it and passes it to the static
 * provideCoreService. That method returns the client only if checkNotNullFromProvides accepts it,
 * so a null from the module fails at this point rather than later.
 */
package app.inject;

import android.content.Context;

import com.gartador.sip.core.service.SipServiceClient;

public final class CoreServiceFactory
    implements app.di.scope.BindingProvider {
  public final AppModule module;

  public final app.di.scope.Provider contextProvider;

  public CoreServiceFactory(final AppModule module, final app.di.scope.Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static CoreServiceFactory create(final AppModule module,
      final app.di.scope.Provider contextProvider) {
    return new CoreServiceFactory(module, contextProvider);
  }

  public static SipServiceClient provideCoreService(final AppModule instance,
      final Context context) {
    return app.di.scope.Preconditions.checkNotNullFromProvides(instance.provideCoreService(context));
  }

  @Override
  public SipServiceClient get() {
    return provideCoreService(module, (Context) contextProvider.get());
  }
}
