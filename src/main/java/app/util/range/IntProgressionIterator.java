/*
 * Iterates a progression from first toward last by step and stops after returning last.
 */
package app.util.range;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends IntIterator {
    public final int step;
    public final int last;
    public boolean hasMore;

    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        this.hasMore = step > 0 ? first <= last : first >= last;
        // For an empty progression, next is set to last, so nextInt sees value == last with
        // hasMore false and throws NoSuchElementException.
        this.next = hasMore ? first : last;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public int nextInt() {
        int value = next;
        if (value == last) {
            if (!hasMore) {
                throw new NoSuchElementException();
            }
            hasMore = false;
        } else {
            // last must be reachable from first in whole steps, e.g. first 1, step 3 and last 7
            // yield 1, 4, 7.
            next += step;
        }
        return value;
    }

}
