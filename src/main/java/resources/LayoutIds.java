/*
 * Integer identifiers for three layout resources, kept as constants.
 */
package resources;

public abstract class LayoutIds {
    public static final int firstLayout = 2131427330;
    public static final int secondLayout = 2131427367;
    public static final int thirdLayout = 2131427379;
}
