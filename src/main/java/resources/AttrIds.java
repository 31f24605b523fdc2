/*
 * Integer identifiers for four attribute resources, kept as compile-time constants.
 */
package resources;

public abstract class AttrIds {
    public static final int firstAttr = 2130771998;
    public static final int secondAttr = 2130771999;
    public static final int thirdAttr = 2130772000;
    public static final int fourthAttr = 2130772001;
}
