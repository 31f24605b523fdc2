/*
 * Field injectors for PlayerDialogPresenter, one static method per dependency, each writing its
 * argument straight into a presenter field. The calls don't depend on each other, and none of them
 * checks for null or for a field that is already set.
 */
package app.player.view;

import android.content.Context;

import app.account.gateway.AccountRepository;
import app.bluetooth.GsmUtil;
import app.messaging2.ApiGateway;

import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.ui.screen.card.contact.player.PlayerDialogPresenter;

public abstract class PlayerDialogPresenterInjector {

    public static void injectAccountRepository(PlayerDialogPresenter playerDialogPresenter, AccountRepository accountRepository) {
        playerDialogPresenter.accountGateway = accountRepository;
    }

    public static void injectApiGateway(PlayerDialogPresenter playerDialogPresenter, ApiGateway apiGateway) {
        playerDialogPresenter.apiGateway = apiGateway;
    }

    public static void injectContext(PlayerDialogPresenter playerDialogPresenter, Context context) {
        playerDialogPresenter.context = context;
    }

    public static void injectGsmUtil(PlayerDialogPresenter playerDialogPresenter, GsmUtil gsmUtil) {
        playerDialogPresenter.gsmUtil = gsmUtil;
    }

    /**
     * The SipServiceClient is stored in the field named phoneClient.
     */
    public static void injectCoreService(PlayerDialogPresenter playerDialogPresenter, SipServiceClient sipServiceClient) {
        playerDialogPresenter.phoneClient = sipServiceClient;
    }

}
