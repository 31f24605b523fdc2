package common;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * List helpers for the device contact reads.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /**
     * The list without repeats (by equals: for ContactNumber, the same number ignoring case), the
     * first of each kept in order.
     */
    public static List processList(List list) {
        return new ArrayList(new LinkedHashSet(list));
    }
}
