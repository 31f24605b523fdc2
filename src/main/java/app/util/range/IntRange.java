/*
 * Integer range with step 1 built on IntProgression. All empty ranges compare equal and hash to
 * -1, and toString prints first..last.
 */
package app.util.range;

public final class IntRange extends IntProgression implements Bounds {
    /**
     * 1..0 is empty because first exceeds last.
     */
    public static final IntRange EMPTY = new IntRange(1, 0);

    /**
     * Gives Kotlin-style access to EMPTY through an instance.
     */
    public static final Companion Companion = new Companion();

    public IntRange(int start, int end) {
        super(start, end, 1);
    }

    public static final IntRange getEMPTY() {
        return EMPTY;
    }

    public static final class Companion {
        public IntRange getEMPTY() {
            return IntRange.getEMPTY();
        }
    }

    @Override
    public Integer getEnd() {
        return getLast();
    }

    @Override
    public Integer getStart() {
        return getFirst();
    }

    @Override
    public boolean isEmpty() {
        return getFirst() > getLast();
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (other instanceof IntRange) {
            if (!isEmpty() || !((IntRange) other).isEmpty()) {
                IntRange range = (IntRange) other;
                // Reached only when at least one range is non-empty, so two empty ranges such as
                // 5..2 and 1..0 go straight to true.
                if (getFirst() != range.getFirst() || getLast() != range.getLast()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A non-empty hash combines both ends, e.g. 2..5 gives 31*2+5 = 67.
        return (isEmpty() ? -1 : 31 * getFirst() + getLast());
    }

    @Override
    public String toString() {
        return getFirst() + ".." + getLast();
    }

}
