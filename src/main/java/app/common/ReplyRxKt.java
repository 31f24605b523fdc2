/*
 * Adds Rx helpers for server replies. checkStatus turns any reply whose status is not 200 into an
 * ApiError error signal. retryReply keeps re-running a Single until disposed, pausing a fixed
 * number of seconds after each success or failure and handing each failure to a consumer. Each
 * lambda given to Rx goes through a small static wrapper that rejects a null argument where
 * checked and casts the result. sneakyThrow lets these helpers rethrow any Throwable from methods
 * that declare none.
 */
package app.common;

import kotlin.jvm.internal.Intrinsics;

import api.ApiError;

import com.gartador.sip.network.reply.BaseReply;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.concurrent.TimeUnit;

public abstract class ReplyRxKt {
    /**
     * Each reply emitted by the Single is run through verifyStatus. A reply with status 500, for
     * example, makes the returned Single fail with ApiError(500, its message, ...) instead of
     * emitting.
     */
    public static final Single checkStatus(Single single) {
        Intrinsics.checkNotNullParameter(single, "<this>");
        final Function1 statusCheck = reply -> verifyStatus((BaseReply) reply);
        Single mapped = single.map(obj -> checkStatus$lambda$0(statusCheck, obj));
        Intrinsics.checkNotNullExpressionValue(mapped, "map(...)");
        return mapped;
    }

    /* Passes the reply on when its status is 200, otherwise throws ApiError. */
    public static final BaseReply verifyStatus(BaseReply reply) {
        try {
            Intrinsics.checkNotNullParameter(reply, "reply");
            if (reply.getStatus() != 200) {
                throw new ApiError(reply.getStatus(), reply.getMessage(), null, 4, null);
            }
            return reply;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * This bridges Rx's map function to the Kotlin function: it rejects a null element, then casts
     * the result to BaseReply.
     */
    public static final BaseReply checkStatus$lambda$0(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(value, "p0");
        return (BaseReply) function.invoke(value);
    }

    public static final Observable retryReply(Single single, long delaySeconds, io.reactivex.rxjava3.functions.Consumer errorConsumer) {
        Intrinsics.checkNotNullParameter(single, "<this>");
        Intrinsics.checkNotNullParameter(errorConsumer, "errorConsumer");
        // Order matters here. repeatWhen resubscribes after each successful reply, doOnError sees
        // every failure before retryWhen absorbs it, and retryWhen then resubscribes. With
        // delaySeconds 5, a success at 0 s is followed by a new call at about 5 s. If that call
        // fails, the consumer runs and the next call starts about 5 s later. The stream does not
        // complete on its own.
        final Function1 repeatDelay = completed -> delayRepeat(delaySeconds, (Flowable) completed);
        Flowable repeated = single.repeatWhen(obj -> retryReply$lambda$1(repeatDelay, obj));
        final Function1 errorNotifier = error -> notifyError(errorConsumer, (Throwable) error);
        Flowable withErrorHandler = repeated.doOnError(obj -> retryReply$lambda$2(errorNotifier, obj));
        final Function1 retryDelay = errors -> delayRetry(delaySeconds, (Flowable) errors);
        // Each successful reply becomes one item of the returned Observable.
        Observable observable = withErrorHandler.retryWhen(obj -> retryReply$lambda$3(retryDelay, obj)).toObservable();
        Intrinsics.checkNotNullExpressionValue(observable, "toObservable(...)");
        return observable;
    }

    public static Observable retryReply$default(Single single, long delaySeconds, io.reactivex.rxjava3.functions.Consumer errorConsumer, int mask, Object obj) {
        // When bit 2 of mask is set, errorConsumer is replaced by a consumer that does nothing;
        // delaySeconds is always used as passed.
        if ((mask & 2) != 0) {
            errorConsumer = error -> retryReply$lambda$4((Throwable) error);
        }
        return retryReply(single, delaySeconds, errorConsumer);
    }

    /**
     * The default consumer ignores the error, so a failure only leads to the delayed retry.
     */
    public static final void retryReply$lambda$4(Throwable error) {
    }

    public static final org.reactivestreams.Publisher delayRepeat(long delaySeconds, Flowable completed) {
        // Delaying each completion notification by delaySeconds is what spaces out the repeated
        // subscriptions.
        Intrinsics.checkNotNullParameter(completed, "completed");
        return completed.delay(delaySeconds, TimeUnit.SECONDS);
    }

    public static final org.reactivestreams.Publisher retryReply$lambda$1(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(value, "p0");
        return (org.reactivestreams.Publisher) function.invoke(value);
    }

    public static final Unit notifyError(io.reactivex.rxjava3.functions.Consumer errorConsumer, Throwable error) {
        // An exception thrown by the consumer is rethrown unchecked from inside the doOnError
        // callback.
        try { errorConsumer.accept(error); } catch (Throwable thrown) { throw sneakyThrow(thrown); }
        return Unit.INSTANCE;
    }

    public static final void retryReply$lambda$2(Function1 function, Object value) {
        function.invoke(value);
    }

    /**
     * Delaying each error notification holds back the resubscription for delaySeconds; no count is
     * kept, so failures are retried without limit.
     */
    public static final org.reactivestreams.Publisher delayRetry(long delaySeconds, Flowable errors) {
        Intrinsics.checkNotNullParameter(errors, "errors");
        return errors.delay(delaySeconds, TimeUnit.SECONDS);
    }

    public static final org.reactivestreams.Publisher retryReply$lambda$3(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(value, "p0");
        return (org.reactivestreams.Publisher) function.invoke(value);
    }

    /* Rethrows any throwable, checked ones included, without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable itself is thrown. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...) so the
        // compiler sees that branch end.
        throw (T) thrown;
    }
}
