/*
 * Range endpoints exposed as Comparable; FloatRange and IntRange implement it.
 */
package app.util.range;

public interface Bounds {
    public abstract Comparable getEnd();

    public abstract Comparable getStart();
}
