package app.inject;

import app.call2.MediaManager;

import app.contactsync.ContactsDataSource;

import app.resources.ResourceProvider;

import com.gartador.sip.ui.screen.call.CallNotification;

/**
 * Supplies the CallNotification built by AppModule.provideCallScreen.
 */
public final class CallPresenterFactory
    implements gb.c_2 {
  public final AppModule module;

  public final gb.f_2 presenterProvider;

  public final gb.f_2 sessionProvider;

  public final gb.f_2 stateProvider;

  /**
   * Field names do not match what each provider yields. presenterProvider yields the
   * ResourceProvider. sessionProvider yields the ContactsDataSource. stateProvider yields the
   * MediaManager. Pass the providers in that order.
   */
  public CallPresenterFactory(final AppModule module, final gb.f_2 presenterProvider,
      final gb.f_2 sessionProvider, final gb.f_2 stateProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.sessionProvider = sessionProvider;
    this.stateProvider = stateProvider;
  }

  public static CallPresenterFactory create(final AppModule module,
      final gb.f_2 presenterProvider, final gb.f_2 sessionProvider,
      final gb.f_2 stateProvider) {
    return new CallPresenterFactory(module, presenterProvider, sessionProvider, stateProvider);
  }

  public static CallNotification provideCallScreen(final AppModule instance,
      final ResourceProvider resources,
      final ContactsDataSource contactsDataSource, final MediaManager mediaManager) {
    return gb.e_2.d(instance.provideCallScreen(resources, contactsDataSource, mediaManager));
  }

  @Override
  public CallNotification get() {
    return provideCallScreen(module, (ResourceProvider) presenterProvider.get(),
         (ContactsDataSource) sessionProvider.get(), (MediaManager) stateProvider.get());
  }
}
