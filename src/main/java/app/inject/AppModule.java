package app.inject;

import android.content.Context;

import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.NavigatorHolder;

import navigation.Router;

/**
 * Application-wide bindings: the application context and the one Cicerone instance whose router
 * the presenters navigate with and whose navigator holder the activities attach to.
 */
public final class AppModule {
    public final Context context;
    public final Cicerone<Router> cicerone = Cicerone.Companion.create(new Router());

    public AppModule(Context context) {
        this.context = context;
    }

    public final Context provideContext() {
        return context;
    }

    /**
     * Returns the Router, although the name says repository.
     */
    public final Router provideRepository() {
        return cicerone.getRouter();
    }

    /**
     * Returns the NavigatorHolder of the same Cicerone.
     */
    public final NavigatorHolder provideApiClient() {
        return cicerone.getNavigatorHolder();
    }
}
