/*
 * Wraps a Provider so that its value is made once and then cached. get reads the volatile value
 * without locking and takes the synchronized path only while the value still holds the
 * UNINITIALIZED sentinel. The static provider and lazy helpers wrap a delegate only when it
 * doesn't already cache or act as a Lazy.
 */
package app.di.scope;

import dagger.Lazy;

public final class DoubleCheck implements Provider, Lazy {

    /**
     * The sentinel is compared by identity, so a factory that returns null still has that null
     * cached.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider factory;

    public volatile Object value = UNINITIALIZED;

    public DoubleCheck(Provider factory) {
        this.factory = factory;
    }

    @Override
    public Object get() {
        Object result = value;
        return result == UNINITIALIZED ? getSynchronized() : result;
    }

    // Checked again under the lock so the factory is called at most once
    public final synchronized Object getSynchronized() {
        Object result = value;
        if (result == UNINITIALIZED) {
            result = factory.get();

            value = resolve(value, result);

            // Drops the factory reference once the value is stored, so anything the factory holds
            // can be collected.
            factory = null;
        }
        return result;
    }

    public static Provider provider(Provider delegate) {
        Preconditions.checkNotNullInstance(delegate);
        if (delegate instanceof DoubleCheck) {
            return delegate;
        }
        return new DoubleCheck(delegate);
    }

    public static Lazy lazy(Provider provider) {
        if (provider instanceof Lazy) {
            return (Lazy) provider;
        }
        return new DoubleCheck((Provider) Preconditions.checkNotNullInstance(provider));
    }

    /**
     * A currentValue other than the sentinel means a recursive get during factory.get already
     * stored a value, and that is accepted only if both calls returned the same object.
     */
    private static Object resolve(Object currentValue, Object newValue) {
        if (currentValue != UNINITIALIZED) {
            if (currentValue == newValue) {
                return newValue;
            }
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning different results: "
                            + currentValue
                            + " & "
                            + newValue
                            + ". This is likely due to a circular dependency.");
        }
        return newValue;
    }
}
