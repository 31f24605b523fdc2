/*
 * Pairs a numeric phone-number type with a custom label and turns it into display text. Type 0
 * uses the stored label as is. Types 1 to 20 load a fixed string resource from the given Context.
 * Any other type falls back to the same resource as type 2. Equality and hashing use both the type
 * and the label.
 */
package app.contactsync;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public final class ContactType {
    public final int type;
    @NotNull
    public final String label;

    public ContactType(int type, @NotNull String label) {
        Intrinsics.checkNotNullParameter(label, "label");
        this.type = type;
        this.label = label;
    }

    @NotNull
    public final String getLocalizedLabel(@NotNull Context context) {
        Context appContext = context;
        Intrinsics.checkNotNullParameter(appContext, "context");
        // Only type 0 uses the stored label. For every other type the label is ignored and a
        // resource string is shown instead, even when the label is not empty.
        switch (this.type) {
            case 0: {
                return this.label;
            }

            case 1: {
                return loadString(appContext, 2131952088);
            }

            case 2: {
                return loadString(appContext, 2131952092);
            }

            case 3: {
                return loadString(appContext, 2131952099);
            }

            case 4: {
                return loadString(appContext, 2131952087);
            }

            case 5: {
                return loadString(appContext, 2131952086);
            }

            case 6: {
                return loadString(appContext, 2131952095);
            }

            case 7: {
                return loadString(appContext, 2131952093);
            }

            case 8: {
                return loadString(appContext, 2131952083);
            }

            case 9: {
                return loadString(appContext, 2131952084);
            }

            case 10: {
                return loadString(appContext, 2131952085);
            }

            case 11: {
                return loadString(appContext, 2131952089);
            }

            case 12: {
                return loadString(appContext, 2131952090);
            }

            case 13: {
                return loadString(appContext, 2131952094);
            }

            case 14: {
                return loadString(appContext, 2131952096);
            }

            case 15: {
                return loadString(appContext, 2131952097);
            }

            case 16: {
                return loadString(appContext, 2131952098);
            }

            case 17: {
                return loadString(appContext, 2131952100);
            }

            case 18: {
                return loadString(appContext, 2131952101);
            }

            case 19: {
                return loadString(appContext, 2131952082);
            }

            case 20: {
                return loadString(appContext, 2131952091);
            }

            default: {
                // Unknown type values, negative ones included, get the same text as type 2 and
                // never throw.
                return loadString(appContext, 2131952092);
            }
        }

    }

    /**
     * Resolves the resource through the caller's Context, so the text follows that context's
     * locale.
     */
    public final String loadString(Context context, int resId) {
        String string = context.getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContactType)) {
            return false;
        }
        ContactType that = (ContactType) other;
        if (this.type != that.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, that.label)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal objects hash alike. For
        // example, type 2 with label "x" gives 2 * 31 + "x".hashCode().
        return this.type * 31 + this.label.hashCode();
    }

    @NotNull
    public String toString() {
        return "ContactType(type=" + this.type + ", label=" + this.label + ")";
    }
}
