package app.inject;

import app.account.gateway.AccountRepository;

import app.bluetooth.CallBridge;

import app.call2.MediaManager;

import app.call2.PushMessageHandler;

import app.resources.ResourceProvider;

import app.sip.call.PhoneController;

import com.gartador.sip.core.service.SipServiceClient;

import com.gartador.sip.ui.screen.call.CallNotification;

import settings.SettingsGateway;

import data.Repository;

/**
 * Supplies the PushMessageHandler built by AppModule.provideCallEngine from nine dependencies.
 */
public final class CallEngineFactory
    implements gb.c_2 {
  public final AppModule module;

  public final gb.f_2 settingsProvider;

  public final gb.f_2 serviceProvider;

  public final gb.f_2 coordinatorProvider;

  public final gb.f_2 storageProvider;

  public final gb.f_2 sessionProvider;

  public final gb.f_2 callPresenterProvider;

  public final gb.f_2 presenterProvider;

  public final gb.f_2 stateProvider;

  public final gb.f_2 bridgeProvider;

  /**
   * Providers map by position, not by name. settingsProvider gives the AccountRepository.
   * serviceProvider gives the SipServiceClient. coordinatorProvider gives the SettingsGateway.
   * storageProvider gives the Repository. sessionProvider gives the PhoneController.
   * callPresenterProvider gives the CallNotification. presenterProvider gives the
   * ResourceProvider. stateProvider gives the MediaManager. bridgeProvider gives the CallBridge.
   * Keep this order in create and the constructor.
   */
  public CallEngineFactory(final AppModule module, final gb.f_2 settingsProvider,
      final gb.f_2 serviceProvider, final gb.f_2 coordinatorProvider,
      final gb.f_2 storageProvider, final gb.f_2 sessionProvider,
      final gb.f_2 callPresenterProvider, final gb.f_2 presenterProvider,
      final gb.f_2 stateProvider, final gb.f_2 bridgeProvider) {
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
      final gb.f_2 settingsProvider, final gb.f_2 serviceProvider,
      final gb.f_2 coordinatorProvider,
      final gb.f_2 storageProvider, final gb.f_2 sessionProvider,
      final gb.f_2 callPresenterProvider,
      final gb.f_2 presenterProvider, final gb.f_2 stateProvider,
      final gb.f_2 bridgeProvider) {
    return new CallEngineFactory(module, settingsProvider, serviceProvider, coordinatorProvider, storageProvider, sessionProvider, callPresenterProvider, presenterProvider, stateProvider, bridgeProvider);
  }

  /**
   * Arguments go to the module in the same order they arrive.
   */
  public static PushMessageHandler provideCallEngine(final AppModule instance,
      final AccountRepository repository, final SipServiceClient sipCore,
      final SettingsGateway settingsCoordinator, final Repository storage,
      final PhoneController session,
      final CallNotification callPresenter, final ResourceProvider presenter,
      final MediaManager mediaManager, final CallBridge accountManager) {
    return gb.e_2.d(instance.provideCallEngine(repository, sipCore, settingsCoordinator, storage, session, callPresenter, presenter, mediaManager, accountManager));
  }

  @Override
  public PushMessageHandler get() {
    return provideCallEngine(module, (AccountRepository) settingsProvider.get(),
         (SipServiceClient) serviceProvider.get(), (SettingsGateway) coordinatorProvider.get(),
         (Repository) storageProvider.get(), (PhoneController) sessionProvider.get(), (CallNotification) callPresenterProvider.get(), (ResourceProvider) presenterProvider.get(), (MediaManager) stateProvider.get(), (CallBridge) bridgeProvider.get());
  }
}
