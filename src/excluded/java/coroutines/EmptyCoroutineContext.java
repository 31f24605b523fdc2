/*
 * Context with no elements, shared as INSTANCE: fold hands back the initial value without calling
 * operation, get finds nothing, minusKey changes nothing, and plus returns the other context
 * unchanged, so adding anything to it yields just that context.
 */
package coroutines;

import functions.CheckedChangeListener;

import runtime.Intrinsics;

import java.io.Serializable;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    @Override
    public <R> R fold(R initial, CheckedChangeListener<? super R, ? super Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return initial;
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Adding X to the empty context yields X itself, with no new object made.
        return context;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
