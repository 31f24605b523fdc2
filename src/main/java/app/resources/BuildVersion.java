/*
 * Answers whether the device's API level is at least a given value, with one shortcut per release
 * that passes that release's fixed level to isSdkAtLeast; the single INSTANCE serves as a
 * stateless helper.
 */
package app.resources;

import android.os.Build;

public final class BuildVersion {
    public static final BuildVersion INSTANCE = new BuildVersion();

    public final boolean isSdkAtLeast(int apiLevel) {
        // Inclusive: on API 30, isSdkAtLeast(30) is true and isSdkAtLeast(31) false.
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    public final boolean isAndroid10OrLater() {
        return isSdkAtLeast(29);
    }

    public final boolean isAndroid11OrLater() {
        return isSdkAtLeast(30);
    }

    public final boolean isAndroid12OrLater() {
        return isSdkAtLeast(31);
    }

    public final boolean isAndroid13OrLater() {
        return isSdkAtLeast(33);
    }

    public final boolean isAndroid14OrLater() {
        return isSdkAtLeast(34);
    }

    public final boolean isMarshmallowOrLater() {
        return isSdkAtLeast(23);
    }

    public final boolean isNougatOrLater() {
        return isSdkAtLeast(24);
    }

    public final boolean isOreoMr1OrLater() {
        return isSdkAtLeast(27);
    }

    public final boolean isOreoOrLater() {
        return isSdkAtLeast(26);
    }
}
