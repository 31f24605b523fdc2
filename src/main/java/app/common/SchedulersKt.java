/*
 * Wraps a Single, Completable or Maybe so its work runs on the RxJava I/O scheduler and its
 * results arrive on the Android main thread.
 */
package app.common;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

/**
 * All three helpers apply the same pair of calls, io.reactivex.rxjava3.schedulers.Schedulers.io() and then io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread(), so a change to
 * one should be made in all three.
 */
public abstract class SchedulersKt {
    public static final <T> Single<T> observeOnSingle(Single<T> single) {
        Intrinsics.checkNotNullParameter(single, "<this>");
        // subscribeOn moves the subscription and upstream work to Schedulers.io(). observeOn then
        // moves every later signal to the main thread, including any operator chained after this
        // helper.
        Single scheduled = single.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(scheduled, "observeOn(...)");
        return scheduled;
    }

    public static final Completable observeOnCompletable(Completable completable) {
        Intrinsics.checkNotNullParameter(completable, "<this>");
        Completable scheduled = completable.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(scheduled, "observeOn(...)");
        return scheduled;
    }

    /**
     * Unlike the generic Single helper, this takes and returns a raw Maybe, so the caller's
     * element type is not carried through.
     */
    public static final Maybe observeOnMaybe(Maybe maybe) {
        Intrinsics.checkNotNullParameter(maybe, "<this>");
        Maybe scheduled = maybe.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(scheduled, "observeOn(...)");
        return scheduled;
    }
}
