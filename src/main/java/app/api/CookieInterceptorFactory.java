/*
 * Supplies the cookie interceptor through the module's provideCookieInterceptor. Each get makes a
 * new interceptor with an empty cookie store of its own, so cookies saved through one are not sent
 * by another.
 */
package app.api;

import okhttp3.Interceptor;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;

public final class CookieInterceptorFactory implements BindingProvider {
    public final ApiModule module;

    public CookieInterceptorFactory(ApiModule module) {
        this.module = module;
    }

    public static CookieInterceptorFactory create(ApiModule module) {
        return new CookieInterceptorFactory(module);
    }

    public static Interceptor provideCookieInterceptor(ApiModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideCookieInterceptor());
    }

    @Override
    public Interceptor get() {
        return provideCookieInterceptor(module);
    }
}
