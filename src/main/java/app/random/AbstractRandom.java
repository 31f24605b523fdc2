/*
 * Declares a random source with two abstract methods and two shared instances. DEFAULT forwards
 * every call to PLATFORM_RANDOM, which getDefault returns, so both draw from the same RandomImpl.
 */
package app.random;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

public abstract class AbstractRandom {

    /**
     * It is created before PLATFORM_RANDOM, but it reads that field only when one of its methods
     * runs, after class initialisation has finished.
     */
    public static final DefaultRandom DEFAULT = new DefaultRandom(null);

    public static final AbstractRandom PLATFORM_RANDOM = new RandomImpl();

    public static final AbstractRandom getDefault() {
        return PLATFORM_RANDOM;
    }

    public abstract int nextBits();

    public abstract int nextIntBounded(int i);

    /* Delegates every call to the platform instance. */
    public static final class DefaultRandom extends AbstractRandom implements Serializable {

        public DefaultRandom(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override
        public int nextBits() {
            return AbstractRandom.getDefault().nextBits();
        }

        @Override
        public int nextIntBounded(int i) {
            return AbstractRandom.getDefault().nextIntBounded(i);
        }

        public DefaultRandom() {
        }
    }
}
