package app.common;

import ac.p_2;

import java.util.Map;

public abstract class MapUtilsKt {
    /**
     * Returns true when no keys are passed, and stops at the first key the map lacks.
     */
    public static final boolean containsAllKeys(Map<?, ?> map, Object... keys) {
        p_2.f(map, "<this>");
        p_2.f(keys, "keys");
        for (Object obj : keys) {
            if (!map.containsKey(obj)) {
                return false;
            }
        }
        return true;
    }
}
