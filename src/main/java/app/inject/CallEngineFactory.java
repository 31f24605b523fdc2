/*
 * Builds the IncomingCallHandler through AppModule.provideCallEngine. The constructor stores the
 * module and nine providers. get() asks each provider for a value, casts it to the matching
 * parameter type and passes all nine, in a fixed order, to the static provideCallEngine.
 * provideCallEngine returns the result only after Preconditions.checkNotNullFromProvides accepts
 * it. The static method can also be called directly with ready-made dependencies, skipping the
 * providers.
 */
package app.inject;

import app.account.gateway.AccountRepository;

import app.bluetooth.CallBridge;

import app.call2.MediaManager;

import app.call2.IncomingCallHandler;

import app.resources.ResourceProvider;

import app.sip.call.PhoneController;

import com.gartador.sip.core.service.SipServiceClient;

import com.gartador.sip.ui.screen.call.CallNotification;

import settings.SettingsGateway;

import analytics.Repository;

public final class CallEngineFactory
    implements app.di.scope.BindingProvider {
  public final AppModule module;

  /**
   * Provider names do not match what they supply; the casts in get() are the authority. This one
   * yields the AccountRepository, the first argument to provideCallEngine.
   */
  public final app.di.scope.Provider settingsProvider;

  /**
   * Yields the SipServiceClient.
   */
  public final app.di.scope.Provider serviceProvider;

  /**
   * Yields the SettingsGateway; storageProvider yields the analytics Repository and
   * sessionProvider the PhoneController.
   */
  public final app.di.scope.Provider coordinatorProvider;

  public final app.di.scope.Provider storageProvider;

  public final app.di.scope.Provider sessionProvider;

  /**
   * Yields the CallNotification; presenterProvider yields the ResourceProvider, stateProvider the
   * MediaManager and bridgeProvider the CallBridge.
   */
  public final app.di.scope.Provider callPresenterProvider;

  public final app.di.scope.Provider presenterProvider;

  public final app.di.scope.Provider stateProvider;

  public final app.di.scope.Provider bridgeProvider;

  /**
   * All nine parameters share the raw Provider type and are positional. Swapping two of them still
   * compiles, and the mistake only shows up as a ClassCastException when get() casts the values.
   */
  public CallEngineFactory(final AppModule module, final app.di.scope.Provider settingsProvider,
      final app.di.scope.Provider serviceProvider, final app.di.scope.Provider coordinatorProvider,
      final app.di.scope.Provider storageProvider, final app.di.scope.Provider sessionProvider,
      final app.di.scope.Provider callPresenterProvider, final app.di.scope.Provider presenterProvider,
      final app.di.scope.Provider stateProvider, final app.di.scope.Provider bridgeProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.serviceProvider = serviceProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.storageProvider = storageProvider;
    this.sessionProvider = sessionProvider;
    this.callPresenterProvider = callPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.stateProvider = stateProvider;
    this.bridgeProvider = bridgeProvider;
  }

  public static CallEngineFactory create(final AppModule module,
      final app.di.scope.Provider settingsProvider, final app.di.scope.Provider serviceProvider,
      final app.di.scope.Provider coordinatorProvider,
      final app.di.scope.Provider storageProvider, final app.di.scope.Provider sessionProvider,
      final app.di.scope.Provider callPresenterProvider,
      final app.di.scope.Provider presenterProvider, final app.di.scope.Provider stateProvider,
      final app.di.scope.Provider bridgeProvider) {
    // create keeps the constructor's argument order exactly.
    return new CallEngineFactory(module, settingsProvider, serviceProvider, coordinatorProvider, storageProvider, sessionProvider, callPresenterProvider, presenterProvider, stateProvider, bridgeProvider);
  }

  /**
   * Parameter names are loose: presenter is the ResourceProvider and accountManager is the
   * CallBridge. Only the position in the call to instance.provideCallEngine matters.
   */
  public static IncomingCallHandler provideCallEngine(final AppModule instance,
      final AccountRepository repository, final SipServiceClient sipCore,
      final SettingsGateway settingsCoordinator, final Repository storage,
      final PhoneController session,
      final CallNotification callPresenter, final ResourceProvider presenter,
      final MediaManager mediaManager, final CallBridge accountManager) {
    return app.di.scope.Preconditions.checkNotNullFromProvides(instance.provideCallEngine(repository, sipCore, settingsCoordinator, storage, session, callPresenter, presenter, mediaManager, accountManager));
  }

  @Override
  public IncomingCallHandler get() {
    // Each provider is asked once per get(), in argument order; whether that gives a shared or a
    // new object depends on the provider. A bad cast fails here, before provideCallEngine runs.
    return provideCallEngine(module, (AccountRepository) settingsProvider.get(),
         (SipServiceClient) serviceProvider.get(), (SettingsGateway) coordinatorProvider.get(),
         (Repository) storageProvider.get(), (PhoneController) sessionProvider.get(), (CallNotification) callPresenterProvider.get(), (ResourceProvider) presenterProvider.get(), (MediaManager) stateProvider.get(), (CallBridge) bridgeProvider.get());
  }
}
