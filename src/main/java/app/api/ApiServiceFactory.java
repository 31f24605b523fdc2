/*
 * Supplies Gson: get and the static provideGson both ask the module for a new Gson and pass it
 * through Preconditions.checkNotNullFromProvides; create only wraps the module.
 */
package app.api;

import com.google.gson.Gson;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;

public final class ApiServiceFactory implements BindingProvider {
    public final ApiModule module;

    public ApiServiceFactory(ApiModule module) {
        this.module = module;
    }

    public static ApiServiceFactory create(ApiModule module) {
        return new ApiServiceFactory(module);
    }

    public static Gson provideGson(ApiModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideGson());
    }

    @Override
    public Gson get() {
        return provideGson(module);
    }
}
