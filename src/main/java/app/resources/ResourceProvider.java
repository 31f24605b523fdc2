/*
 * Reads strings, booleans and URIs from the resources of the context given at construction, and
 * forwards the device name lookup to DeviceInfo.
 */
package app.resources;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.Uri;

import app.common.DeviceInfo;

import java.util.Arrays;

public final class ResourceProvider {
    public final Context context;

    public ResourceProvider(Context context2) {
        Intrinsics.checkNotNullParameter(context2, "context");
        this.context = context2;
    }

    public final boolean getBoolean(int resId) {
        return context.getResources().getBoolean(resId);
    }

    public final String getDeviceName() {
        return DeviceInfo.getDeviceName(context);
    }

    public final String getFormattedString(int resId, Object... args) {
        Intrinsics.checkNotNullParameter(args, "formatArgs");
        // The varargs are copied into a new array before formatting, so the caller's own array is
        // not handed on.
        String string = context.getString(resId, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    public final String getString(int resId) {
        String string = context.getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    public final Uri getUri(int resId) {
        // Parses the string resource as it stands; Uri.parse does no scheme or format checking.
        Uri parse = Uri.parse(getString(resId));
        Intrinsics.checkNotNull(parse);
        return parse;
    }
}
