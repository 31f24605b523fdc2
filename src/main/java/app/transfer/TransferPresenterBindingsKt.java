/*
 * Writes collaborators straight into the fields of a TransferPresenter, so code outside the
 * presenter can supply its contacts source, disposables, router, settings gateway, SIP client and
 * system message helper. Each setter overwrites its field with whatever it is given, null
 * included, without any check.
 */
package app.transfer;

import navigation.Router;

import app.bluetooth.SystemMessage;

import app.contactsync.ContactsDataSource;



import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.ui.screen.call.transfer.TransferPresenter;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public abstract class TransferPresenterBindingsKt {
    /**
     * Setter names and field names differ: the contacts source goes to dataSource, settings to
     * settingsGateway and the SIP client to phoneClient.
     */
    public static void setContactsSource(TransferPresenter transferPresenter, ContactsDataSource contactsSource) {
        transferPresenter.dataSource = contactsSource;
    }

    public static void setDisposables(TransferPresenter transferPresenter, CompositeDisposable disposables) {
        transferPresenter.disposables = disposables;
    }

    public static void setRouter(TransferPresenter transferPresenter, Router router) {
        transferPresenter.router = router;
    }

    public static void setSettings(TransferPresenter transferPresenter, settings.SettingsGateway settings) {
        transferPresenter.settingsGateway = settings;
    }

    public static void setSipService(TransferPresenter transferPresenter, SipServiceClient sipService) {
        transferPresenter.phoneClient = sipService;
    }

    public static void setSystemMessage(TransferPresenter transferPresenter, SystemMessage systemMessage) {
        transferPresenter.systemMessage = systemMessage;
    }
}
