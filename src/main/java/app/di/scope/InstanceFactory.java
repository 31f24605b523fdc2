/*
 * Provider that returns one fixed object on every get, and since nothing is computed it also
 * serves as a Lazy. of rejects null, so NULL_INSTANCE is the way to supply a null binding.
 */
package app.di.scope;

import dagger.Lazy;

public final class InstanceFactory implements BindingProvider, Lazy {
    public static final InstanceFactory NULL_INSTANCE = new InstanceFactory(null);

    public final Object instance;

    public InstanceFactory(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }

    public static BindingProvider of(Object instance) {
        return new InstanceFactory(Preconditions.checkNotNull(instance, "instance cannot be null"));
    }
}
