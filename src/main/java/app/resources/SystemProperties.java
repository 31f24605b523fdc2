/*
 * Reads Android system properties by running the getprop command, and uses their values to
 * recognise vendor builds.
 */
package app.resources;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.io.CloseableKt;

import app.common.PhoneNumberValidator;

import kotlin.text.StringsKt;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public final class SystemProperties {
    public static final SystemProperties INSTANCE = new SystemProperties();

    /**
     * Each call starts a new process and returns only the first output line; if the command cannot
     * run or gives no line, the stack trace is printed and an empty string is returned.
     */
    public final String getSystemProperty(String property) {
        String line = "";
        try {
            BufferedReader propertyReader = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec("getprop " + property).getInputStream()), 1024);
            try {
                line = propertyReader.readLine();
                Intrinsics.checkNotNullExpressionValue(line, "readLine(...)");
                Unit unit = Unit.INSTANCE;
            } catch (Throwable e) {
                line = "";
                CloseableKt.closeFinally(propertyReader, e);
                throw e;
            }
            CloseableKt.closeFinally(propertyReader, null);
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return line;
    }

    public final String getLocaleRegion() {
        return getSystemProperty("ro.product.locale.region");
    }

    public final boolean isFlyme() {
        // Both must hold: the ro.flyme.published check, then a case-sensitive search for Flyme in
        // the display id, which is read only if the first passes.
        return PhoneNumberValidator.isValid(getSystemProperty("ro.flyme.published")) && StringsKt.contains(getSystemProperty("ro.build.display.id"), "Flyme", false);
    }

    public final boolean isMiui() {
        return PhoneNumberValidator.isValid(getSystemProperty("ro.miui.ui.version.name"));
    }
}
