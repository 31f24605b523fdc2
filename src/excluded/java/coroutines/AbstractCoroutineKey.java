/*
 * Key built on a base key that can pick out elements of its own kind through a supplied cast
 * function.
 */
package coroutines;

import functions.Function1;

import runtime.Intrinsics;

public abstract class AbstractCoroutineKey implements CoroutineContext.Key {
    public final Function1<? super CoroutineContext.Element, ? extends CoroutineContext.Element> safeCast;
    public final CoroutineContext.Key<?> topmostKey;

    public AbstractCoroutineKey(CoroutineContext.Key<?> key, Function1<? super CoroutineContext.Element, ? extends CoroutineContext.Element> safeCast2) {
        Intrinsics.checkNotNullParameter(key, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast2, "safeCast");
        this.safeCast = safeCast2;
        // Flattens chains: with plain key A, B built on A and C built on B, C's topmostKey is A,
        // not B.
        this.topmostKey = key instanceof AbstractCoroutineKey ? ((AbstractCoroutineKey) key).topmostKey : key;
    }

    public final boolean isSubKey(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Matches this key or the root key; in the chain above C.isSubKey(A) is true but
        // C.isSubKey(B) is false.
        return key == this || this.topmostKey == key;
    }

    public final CoroutineContext.Element tryCast(CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return this.safeCast.invoke(element);
    }
}
