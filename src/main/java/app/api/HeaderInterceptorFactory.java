/*
 * Supplies the interceptor that sets the Accept header, built by the module on each get. The
 * interceptor holds no state, so separate instances behave the same and can go into different
 * clients.
 */
package app.api;

import okhttp3.Interceptor;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;

public final class HeaderInterceptorFactory implements BindingProvider {
    public final ApiModule module;

    public HeaderInterceptorFactory(ApiModule module) {
        this.module = module;
    }

    public static HeaderInterceptorFactory create(ApiModule module) {
        return new HeaderInterceptorFactory(module);
    }

    public static Interceptor provideHeaderInterceptor(ApiModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideHeaderInterceptor());
    }

    @Override
    public Interceptor get() {
        return provideHeaderInterceptor(module);
    }
}
