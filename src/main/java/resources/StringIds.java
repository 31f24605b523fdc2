/*
 * One integer identifier for a string resource, kept as a constant.
 */
package resources;

public abstract class StringIds {
    public static final int defaultString = 2131820544;
}
