package app.inject;

import android.content.Context;

import com.gartador.sip.core.service.SipServiceClient;

/**
 * Supplies the SipServiceClient built by AppModule.provideCoreService from a Context.
 */
public final class CoreServiceFactory
    implements gb.c_2 {
  public final AppModule module;

  /**
   * This provider must yield a Context, or the cast in get throws ClassCastException.
   */
  public final gb.f_2 contextProvider;

  public CoreServiceFactory(final AppModule module, final gb.f_2 contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static CoreServiceFactory create(final AppModule module,
      final gb.f_2 contextProvider) {
    return new CoreServiceFactory(module, contextProvider);
  }

  public static SipServiceClient provideCoreService(final AppModule instance,
      final Context context) {
    return gb.e_2.d(instance.provideCoreService(context));
  }

  @Override
  public SipServiceClient get() {
    return provideCoreService(module, (Context) contextProvider.get());
  }
}
