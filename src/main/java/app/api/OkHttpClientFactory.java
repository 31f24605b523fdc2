/*
 * Supplies OkHttpClient: get takes the interceptor set from its provider and has the module build
 * a client with all of them, through the static provideOkHttpClient.
 */
package app.api;

import java.util.Set;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;

public final class OkHttpClientFactory implements BindingProvider {
    public final ApiModule module;
    public final Provider interceptorsProvider;

    public OkHttpClientFactory(ApiModule module, Provider interceptorsProvider) {
        this.module = module;
        this.interceptorsProvider = interceptorsProvider;
    }

    public static OkHttpClientFactory create(ApiModule module, Provider interceptorsProvider) {
        return new OkHttpClientFactory(module, interceptorsProvider);
    }

    public static OkHttpClient provideOkHttpClient(ApiModule module, Set<Interceptor> interceptors) {
        return Preconditions.checkNotNullFromProvides(module.provideOkHttpClient(interceptors));
    }

    @Override
    public OkHttpClient get() {
        // Each get builds a new client; an empty set gives a client with no interceptors of its
        // own.
        return provideOkHttpClient(module, (Set<Interceptor>) interceptorsProvider.get());
    }
}
