/*
 * Closed float range with value equality, in which all empty ranges are equal to each other and
 * hash to -1.
 */
package app.util.range;

public final class FloatRange implements Bounds {

    public final float start;
    public final float end;

    public FloatRange(float start, float end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public Float getEnd() {
        return end;
    }

    @Override
    public Float getStart() {
        return start;
    }

    public boolean isEmpty() {
        // Written as a negated comparison so that a NaN endpoint also counts as empty, since start
        // <= end is false when either side is NaN.
        return !(start <= end);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FloatRange) {
            // Endpoints are compared only when at least one side is non-empty, so e.g. 3.0..1.0
            // equals 9.0..2.0.
            if (!isEmpty() || !((FloatRange) obj).isEmpty()) {
                FloatRange other = (FloatRange) obj;
                if (start != other.start || end != other.end) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return Float.floatToIntBits(start) * 31 + Float.floatToIntBits(end);
    }

    @Override
    public String toString() {
        return start + ".." + end;
    }
}
