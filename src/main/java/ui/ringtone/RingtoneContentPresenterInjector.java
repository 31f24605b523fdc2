/*
 * Static setters that place the account repository, API gateway and settings gateway into a
 * RingtoneContentPresenter by writing its fields directly. Each setter is independent, so the
 * three may be called in any order.
 */
package ui.ringtone;

import app.account.gateway.AccountRepository;

import settings.SettingsGateway;

import app.messaging2.ApiGateway;

import com.gartador.sip.ui.screen.settings.ringtone.content.RingtoneContentPresenter;

public abstract class RingtoneContentPresenterInjector {

    public static void injectAccountRepository(RingtoneContentPresenter presenter, AccountRepository accountRepository) {
        presenter.accountGateway = accountRepository;
    }

    public static void injectApiGateway(RingtoneContentPresenter presenter, ApiGateway apiGateway) {
        presenter.apiGateway = apiGateway;
    }

    public static void injectSipSettings(RingtoneContentPresenter presenter, SettingsGateway settingsGateway) {
        presenter.settingsGateway = settingsGateway;
    }
}
