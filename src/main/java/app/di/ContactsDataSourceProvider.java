package app.di;

import android.content.Context;
import app.contactsync.ContactsDataSource;
import app.di.scope.BindingProvider;
import app.di.scope.Provider;

/**
 * Supplies the ContactsDataSource over the device's contacts.
 */
public final class ContactsDataSourceProvider implements BindingProvider {
    public final Provider contextProvider;

    public ContactsDataSourceProvider(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContactsDataSourceProvider create(Provider contextProvider) {
        return new ContactsDataSourceProvider(contextProvider);
    }

    @Override
    public ContactsDataSource get() {
        return new ContactsDataSource((Context) contextProvider.get());
    }
}
