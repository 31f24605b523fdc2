/*
 * Builds the CallNotification through AppModule.provideCallNotification. get() takes a
 * ResourceProvider, a ContactsDataSource and a MediaManager from three providers, casts them, and
 * hands them with the module to the static provideCallScreen. provideCallScreen rejects a null
 * result via checkNotNullFromProvides.
 */
package app.inject;

import app.call2.MediaManager;

import app.contactsync.ContactsDataSource;

import app.resources.ResourceProvider;

import com.gartador.sip.ui.screen.call.CallNotification;

public final class CallPresenterFactory
    implements app.di.scope.BindingProvider {
  public final AppModule module;

  /**
   * Names are offset from types: presenterProvider supplies the ResourceProvider, sessionProvider
   * the ContactsDataSource and stateProvider the MediaManager, as the casts in get() show.
   */
  public final app.di.scope.Provider presenterProvider;

  public final app.di.scope.Provider sessionProvider;

  public final app.di.scope.Provider stateProvider;

  public CallPresenterFactory(final AppModule module, final app.di.scope.Provider presenterProvider,
      final app.di.scope.Provider sessionProvider, final app.di.scope.Provider stateProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.sessionProvider = sessionProvider;
    this.stateProvider = stateProvider;
  }

  public static CallPresenterFactory create(final AppModule module,
      final app.di.scope.Provider presenterProvider, final app.di.scope.Provider sessionProvider,
      final app.di.scope.Provider stateProvider) {
    return new CallPresenterFactory(module, presenterProvider, sessionProvider, stateProvider);
  }

  /**
   * Named provideCallScreen but calls provideCallNotification; it can be used without a factory
   * instance.
   */
  public static CallNotification provideCallScreen(final AppModule instance,
      final ResourceProvider resources,
      final ContactsDataSource contactsDataSource, final MediaManager mediaManager) {
    return app.di.scope.Preconditions.checkNotNullFromProvides(instance.provideCallNotification(resources, contactsDataSource, mediaManager));
  }

  @Override
  public CallNotification get() {
    return provideCallScreen(module, (ResourceProvider) presenterProvider.get(),
         (ContactsDataSource) sessionProvider.get(), (MediaManager) stateProvider.get());
  }
}
