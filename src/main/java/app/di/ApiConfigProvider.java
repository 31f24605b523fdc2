package app.di;

import app.settings.profiles.ApiConfig;
import app.di.scope.BindingProvider;

/**
 * Supplies the one ApiConfig that hands call forwarding from its screen to the account screen.
 */
public final class ApiConfigProvider implements BindingProvider {
    public static ApiConfigProvider create() {
        return new ApiConfigProvider();
    }

    @Override
    public ApiConfig get() {
        return new ApiConfig();
    }
}
