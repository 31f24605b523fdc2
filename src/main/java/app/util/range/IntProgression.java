/*
 * Describes an inclusive run of integers from first towards last by a fixed step, and hands
 * iteration to an IntProgressionIterator built from the same three values.
 */
package app.util.range;

import java.util.Iterator;

/** Integers from first towards last by step, both ends inclusive. */
public class IntProgression implements Iterable<Integer> {
    private final int first;
    private final int last;
    private final int step;

    public IntProgression(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    public final int getFirst() {
        return first;
    }

    public final int getLast() {
        return last;
    }

    /**
     * The direction of the step sets the test. With step 2, 1 to 9 is not empty and 9 to 1 is
     * empty. With step -1, 1 to 9 is empty because first < last. A step of 0 falls into the second
     * branch.
     */
    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IntProgressionIterator(first, last, step);
    }
}
