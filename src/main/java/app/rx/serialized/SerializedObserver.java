/*
 * Wraps an Observer so that onNext, onError and onComplete reach it one at a time, even when
 * called from several threads. The caller that finds no emission in progress delivers directly and
 * then drains a queue that other callers filled meanwhile. The emitting flag, queue and done flag
 * are shared under the object's lock. Once done is set, later onNext and onComplete calls are
 * dropped and errors go to RxJavaPlugins.
 */
package app.rx.serialized;

import io.reactivex.rxjava3.internal.util.NotificationLite;

import io.reactivex.rxjava3.internal.util.AppendOnlyLinkedArrayList;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import io.reactivex.rxjava3.core.Observer;



import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

// Наблюдатель, поочерёдно передающий события нижестоящему наблюдателю
public final class SerializedObserver implements Observer, io.reactivex.rxjava3.disposables.Disposable {
  public final Observer downstream;
  /**
   * When true, a late error is queued behind pending items; when false, it goes ahead of them.
   */
  public final boolean delayError;

  public SerializedObserver(Observer downstream) {
      this(downstream, false);
  }

  public SerializedObserver(Observer downstream, boolean delayError) {
      this.downstream = downstream;
      this.delayError = delayError;
  }

  public io.reactivex.rxjava3.disposables.Disposable upstream;

  public boolean emitting;

  public AppendOnlyLinkedArrayList queue;

  /**
   * Volatile so the checks before the lock can skip work without locking; the same checks are
   * repeated inside it.
   */
  public volatile boolean done;

  @Override
  public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
      if (DisposableHelper.validate(this.upstream, d)) {
          this.upstream = d;
          // The downstream receives this wrapper, not the upstream disposable, so its dispose
          // calls go through dispose below.
          downstream.onSubscribe(this);
      }
  }

  @Override
  public void onNext(Object t) {
      if (done) {
          return;
      }
      // A null item ends the stream: upstream is cancelled and a NullPointerException is sent as
      // the error.
      if (t == null) {
          upstream.dispose();
          onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
          return;
      }
      synchronized (this) {
          if (done) {
              return;
          }
          // Another call is delivering now, so the item is queued for that caller's drain loop
          // instead of reaching downstream concurrently.
          if (emitting) {
              AppendOnlyLinkedArrayList q = queue;
              if (q == null) {
                  q = new AppendOnlyLinkedArrayList(4);
                  queue = q;
              }
              q.add(NotificationLite.next(t));
              return;
          }
          emitting = true;
      }

      downstream.onNext(t);

      drainLoop();
  }

  @Override
  public void onError(Throwable t) {
      if (done) {
          RxJavaPlugins.onError(t);
          return;
      }
      boolean reportError;
      synchronized (this) {
          if (done) {
              reportError = true;
          } else {
              done = true;
              if (emitting) {
                  AppendOnlyLinkedArrayList q = queue;
                  if (q == null) {
                      q = new AppendOnlyLinkedArrayList(4);
                      queue = q;
                  }
                  Object error = NotificationLite.error(t);
                  if (delayError) {
                      q.add(error);
                  } else {
                      // setFirst puts the error in the head slot, so draining meets it first and
                      // stops, and items queued before it are not delivered.
                      q.setFirst(error);
                  }
                  return;
              }
              reportError = false;
              emitting = true;
          }
      }
      if (reportError) {
          RxJavaPlugins.onError(t);
      } else {
          downstream.onError(t);
      }
  }

  @Override
  public void onComplete() {
      if (done) {
          return;
      }
      synchronized (this) {
          if (done) {
              return;
          }
          if (emitting) {
              AppendOnlyLinkedArrayList q = queue;
              if (q == null) {
                  q = new AppendOnlyLinkedArrayList(4);
                  queue = q;
              }
              q.add(NotificationLite.complete());
              return;
          }
          done = true;
          emitting = true;
      }

      downstream.onComplete();
  }

  public void drainLoop() {
      for (;;) {
          AppendOnlyLinkedArrayList q;
          // Takes the whole batch and clears it under the lock; emitting is reset only when no
          // batch is left, so items added while a batch is delivered are picked up by the next
          // pass.
          synchronized (this) {
              q = queue;
              if (q == null) {
                  emitting = false;
                  return;
              }
              queue = null;
          }

          // accept returns true once it reaches an error or completion, ending the loop with
          // emitting still set, so nothing more reaches downstream.
          if (q.accept(downstream)) {
              return;
          }
      }
  }

  @Override
  public void dispose() {
      upstream.dispose();
  }

  @Override
  public boolean isDisposed() {
      return upstream.isDisposed();
  }
}
