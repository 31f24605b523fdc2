/*
 * Holds three Boolean constants that all resolve to the same Boolean.FALSE instance.
 */
package app.theme.attrs;

public abstract class DefaultFlags {
    public static final Boolean disabled = Boolean.FALSE;
    public static final Boolean defaultDisabled = disabled;
    public static final Boolean fallbackDisabled = defaultDisabled;
}
