/*
 * Integer identifiers for four drawable resources, held as consecutive compile-time constants.
 */
package resources;

public abstract class DrawableIds {
    public static final int firstDrawable = 2130837534;
    public static final int secondDrawable = 2130837535;
    public static final int thirdDrawable = 2130837536;
    public static final int fourthDrawable = 2130837537;
}
