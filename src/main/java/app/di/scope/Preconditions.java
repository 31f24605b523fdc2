/*
 * Static null and requirement checks used by the providers; the checkNotNull variants return their
 * argument unchanged when it passes, so a call can wrap an expression inline.
 */
package app.di.scope;

public abstract class Preconditions {

    /**
     * Throws a {@code NullPointerException} if {@code provided} is null.
     */
    public static <T> T checkNotNullFromProvides(T provided) {
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static <T> T checkNotNull(T obj) {
        return checkNotNull(obj, "Cannot return null");
    }

    public static <T> T checkNotNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    /**
     * Reports a missing builder field as an IllegalStateException that names the class, e.g. a
     * null obj with cls String gives "java.lang.String must be set".
     */
    public static void checkBuilderRequirement(Object obj, Class cls) {
        if (obj == null) {
            throw new IllegalStateException(cls.getCanonicalName() + " must be set");
        }
    }

    public static Object checkNotNullInstance(Object obj) {
        // throws NullPointerException when obj is null
        obj.getClass();
        return obj;
    }
}
