/*
 * Reports whether a map holds every key given, returning false at the first key it lacks.
 */
package app.common;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public abstract class MapUtilsKt {
    public static final boolean containsAllKeys(Map<?, ?> map, Object... keys) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        Intrinsics.checkNotNullParameter(keys, "keys");
        // With no keys the loop never runs, so the answer is true.
        for (Object obj : keys) {
            if (!map.containsKey(obj)) {
                return false;
            }
        }
        return true;
    }
}
