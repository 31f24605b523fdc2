package app.di.scope;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Collections presized for the number of elements the set factory will add.
 */
public final class CollectionFactories {
    public static <T> HashSet<T> newHashSet(int expectedSize) {
        return new HashSet<>(Math.max(16, (int) (expectedSize / 0.75f) + 1));
    }

    public static <T> List<T> newArrayList(int expectedSize) {
        return new ArrayList<>(expectedSize);
    }
}
