/*
 * Reads a DataStore Preferences key and returns defaultValue only when the key is absent; a stored
 * value is returned unchanged.
 */
package app.util;

import androidx.datastore.preferences.core.Preferences;

import kotlin.jvm.internal.Intrinsics;

public abstract class PrefsKt {
    public static final Object getOrDefault(Preferences preferenceStore, Preferences.Key key, Object defaultValue) {
        Intrinsics.checkNotNullParameter(preferenceStore, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        Object value = preferenceStore.get(key);
        return value == null ? defaultValue : value;
    }
}
