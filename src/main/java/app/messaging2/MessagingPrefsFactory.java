/*
 * Resolves a Context from its provider on each get and passes it, with the stored module, to the
 * static provideMessagingPrefs. That method returns the module's preferences after
 * Preconditions.checkNotNullFromProvides.
 */
package app.messaging2;

import android.content.Context;
import android.content.SharedPreferences;
import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;

/**
 * Supplies the messaging preferences file built by ChatModule.provideMessagingPrefs.
 */
public final class MessagingPrefsFactory implements BindingProvider {
    public final ChatModule module;
    public final Provider contextProvider;

    public MessagingPrefsFactory(ChatModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static MessagingPrefsFactory create(ChatModule module, Provider contextProvider) {
        return new MessagingPrefsFactory(module, contextProvider);
    }

    /**
     * Callers that already have a Context can use this directly and skip the provider.
     */
    public static SharedPreferences provideMessagingPrefs(ChatModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideMessagingPrefs(context));
    }

    @Override
    public SharedPreferences get() {
        // Nothing is cached: every call goes back to the module.
        return provideMessagingPrefs(module, (Context) contextProvider.get());
    }
}
