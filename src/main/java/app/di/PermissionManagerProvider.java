/*
 * Supplies the PermissionManager built from a Context. get() passes the Context from
 * contextProvider to providePermissionHolder, which calls AppModule.providePermissionHolder and
 * returns the value of Preconditions.checkNotNullFromProvides.
 */
package app.di;

import android.content.Context;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import app.permission.PermissionManager;

/**
 * Keeps no PermissionManager of its own; each get() call asks the module for a new result.
 */
public final class PermissionManagerProvider implements BindingProvider {
    public final Provider contextProvider;
    public final AppModule module;

    public PermissionManagerProvider(AppModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static PermissionManagerProvider create(AppModule module, Provider contextProvider) {
        return new PermissionManagerProvider(module, contextProvider);
    }

    public static PermissionManager providePermissionHolder(AppModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.providePermissionHolder(context));
    }

    @Override
    public PermissionManager get() {
        return providePermissionHolder(this.module, (Context) this.contextProvider.get());
    }
}
