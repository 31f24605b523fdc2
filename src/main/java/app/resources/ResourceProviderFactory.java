/*
 * Module method that wraps the given context in a new ResourceProvider on each call.
 */
package app.resources;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public final class ResourceProviderFactory {
    public final ResourceProvider create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new ResourceProvider(context);
    }
}
