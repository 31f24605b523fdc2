/*
 * Receiver of a coroutine's outcome through resumeWith, tied to the context it runs in.
 */
package coroutines;

public interface Continuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object obj);
}
