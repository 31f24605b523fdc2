/*
 * Base for coroutine context elements identified by one key fixed at construction. getKey returns
 * that key, while fold, get, minusKey and plus all delegate to
 * CoroutineContext.Element.DefaultImpls, so subclasses share that lookup and combining behaviour
 * and only add their own data.
 */
package coroutines;

import functions.CheckedChangeListener;

import runtime.Intrinsics;

public abstract class AbstractCoroutineContextElement implements CoroutineContext.Element {
    /**
     * Set once and never null, because the constructor checks it first.
     */
    public final CoroutineContext.Key<?> key;

    public AbstractCoroutineContextElement(CoroutineContext.Key<?> key2) {
        Intrinsics.checkNotNullParameter(key2, "key");
        this.key = key2;
    }

    @Override
    public <R> R fold(R initial, CheckedChangeListener<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key2) {
        return CoroutineContext.Element.DefaultImpls.get(this, key2);
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key2) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key2);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }
}
