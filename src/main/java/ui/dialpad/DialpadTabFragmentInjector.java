/*
 * Static setters that store an AccountRepository, an ApiGateway and a SettingsGateway in the
 * matching fields of a DialpadTabFragment, each overwriting any earlier value.
 */
package ui.dialpad;

import app.account.gateway.AccountRepository;

import settings.SettingsGateway;

import app.messaging2.ApiGateway;

import com.gartador.sip.ui.screen.tab.dialpad.DialpadTabFragment;

public abstract class DialpadTabFragmentInjector {
    public static void injectAccountRepository(DialpadTabFragment target, AccountRepository source) {
        target.accountGateway = source;
    }

    public static void injectApiGateway(DialpadTabFragment target, ApiGateway source) {
        target.apiGateway = source;
    }

    public static void injectSipSettings(DialpadTabFragment target, settings.SettingsGateway source) {
        target.settingsGateway = source;
    }
}
