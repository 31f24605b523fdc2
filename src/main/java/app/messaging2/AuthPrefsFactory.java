/*
 * Supplies SharedPreferences from ChatModule.provideAuthPrefs: each get resolves a Context from
 * the provider, calls provideAuthPrefs again and passes the result through
 * Preconditions.checkNotNullFromProvides.
 */
package app.messaging2;

import android.content.Context;
import android.content.SharedPreferences;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;

public final class AuthPrefsFactory implements BindingProvider {
    public final ChatModule module;
    /**
     * Raw Provider; get casts what it returns to Context.
     */
    public final Provider contextProvider;

    public AuthPrefsFactory(ChatModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static AuthPrefsFactory create(ChatModule module, Provider contextProvider) {
        return new AuthPrefsFactory(module, contextProvider);
    }

    @Override
    public SharedPreferences get() {
        return Preconditions.checkNotNullFromProvides(module.provideAuthPrefs((Context) contextProvider.get()));
    }
}
