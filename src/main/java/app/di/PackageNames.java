/*
 * Exposes packageNameOf through a static companion instance, so callers such as Communicator can
 * derive package-scoped names.
 */
package app.di;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class PackageNames {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String packageNameOf(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Reads the application context's package, which is the same whichever Activity or
            // Service context is passed in.
            String packageName = context.getApplicationContext().getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
            return packageName;
        }

        public Companion() {
        }
    }
}
