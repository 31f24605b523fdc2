package app.settings.android.content;

import com.gartador.sip.ui.screen.settings.android.content.AndroidContentPresenter;
import app.contactsync.ContactsDataSource;
import settings.SettingsGateway;

/**
 * Sets the injected fields of AndroidContentPresenter; the component calls these after building their values.
 */
public abstract class AndroidContentPresenterInjector {
    public static void injectSipSettings(AndroidContentPresenter target, SettingsGateway value) {
        target.settingsGateway = value;
    }

    public static void injectContactsDataSource(AndroidContentPresenter target, ContactsDataSource value) {
        target.contactDataSource = value;
    }
}
