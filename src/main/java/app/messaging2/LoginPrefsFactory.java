/*
 * Supplies the login SharedPreferences that ChatModule.provideLoginPrefs builds from a Context
 * taken out of the given provider. The constructor and create only store the two; the work happens
 * in get.
 */
package app.messaging2;

import android.content.Context;
import android.content.SharedPreferences;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;

public final class LoginPrefsFactory implements BindingProvider {
    public final ChatModule module;
    public final Provider contextProvider;

    public LoginPrefsFactory(ChatModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static LoginPrefsFactory create(ChatModule module, Provider contextProvider) {
        return new LoginPrefsFactory(module, contextProvider);
    }

    @Override
    public SharedPreferences get() {
        // The Context is fetched again and the module called on every get, so this factory keeps
        // no instance of its own.
        return Preconditions.checkNotNullFromProvides(module.provideLoginPrefs((Context) contextProvider.get()));
    }
}
