package app.random;

import java.util.Random;

/** A random source drawn from a java.util.Random that subclasses supply. */
public abstract class RandomBase extends AbstractRandom {

    public abstract Random getRandom();

    @Override
    public int nextBits() {
        return getRandom().nextInt();
    }

    @Override
    public int nextIntBounded(int i) {
        return getRandom().nextInt(i);
    }
}
