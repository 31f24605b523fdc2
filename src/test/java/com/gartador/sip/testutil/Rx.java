package com.gartador.sip.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import java.util.concurrent.atomic.AtomicReference;

/** Waits for Rx work that runs on io threads and delivers on the (Robolectric) main looper. */
public final class Rx {
  private Rx() { }

  @SuppressWarnings("unchecked")
  public static <T> T await(Single<?> single) {
    AtomicReference<Object> value = new AtomicReference<>();
    AtomicReference<Throwable> error = new AtomicReference<>();
    single.subscribe(value::set, error::set);
    pump(() -> value.get() != null || error.get() != null);
    if (error.get() != null) throw new AssertionError(error.get());
    return (T) value.get();
  }

  public static Throwable awaitError(Single<?> single) {
    AtomicReference<Object> value = new AtomicReference<>();
    AtomicReference<Throwable> error = new AtomicReference<>();
    single.subscribe(value::set, error::set);
    pump(() -> value.get() != null || error.get() != null);
    if (error.get() == null) throw new AssertionError("expected an error, got " + value.get());
    return error.get();
  }

  public static void await(Completable completable) {
    AtomicReference<Boolean> done = new AtomicReference<>();
    AtomicReference<Throwable> error = new AtomicReference<>();
    completable.subscribe(() -> done.set(true), error::set);
    pump(() -> done.get() != null || error.get() != null);
    if (error.get() != null) throw new AssertionError(error.get());
  }

  /** Runs a blocking call off the main thread, as the app's own code does, and returns its result. */
  public static <T> T off(java.util.concurrent.Callable<T> call) {
    return await(Single.fromCallable(call).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()));
  }

  /** Runs the main looper until the condition holds (30 s at most: CI machines may be busy). */
  public static void pump(java.util.function.BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 30_000;
    while (!condition.getAsBoolean()) {
      shadowOf(Looper.getMainLooper()).idle();
      if (System.currentTimeMillis() > end) throw new AssertionError("no result within 30 s");
      try { Thread.sleep(5); } catch (InterruptedException e) { throw new AssertionError(e); }
    }
  }
}
