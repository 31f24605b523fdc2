package app.common;

import ac.p_2;

import api.ApiError;

import com.gartador.sip.network.reply.BaseReply;

import hb.h_2;
import hb.o_2;
import hb.u_2;

import Kb.D_2;
import Zb.l_2;

import java.util.concurrent.TimeUnit;

public abstract class ReplyRxKt {
    public static final u_2 checkStatus(u_2 single) {
        p_2.f(single, "<this>");
        // Each value passing through is cast to BaseReply and sent to verifyStatus, so a value of
        // another type fails with ClassCastException and a non-200 reply fails with ApiError.
        final l_2 statusCheck = reply -> verifyStatus((BaseReply) reply);
        u_2 mapped = single.q(obj -> checkStatus$lambda$0(statusCheck, obj));
        p_2.e(mapped, "map(...)");
        return mapped;
    }

    /* Passes the reply on when its status is 200, otherwise throws ApiError. */
    public static final BaseReply verifyStatus(BaseReply reply) {
        // The catch covers the whole body, including the ApiError thrown below, and rethrows the
        // same throwable unchanged, so callers see ApiError itself and not a wrapper.
        try {
            p_2.f(reply, "reply");
            // Only 200 passes. Any other status, including other 2xx codes, is treated as a
            // failure.
            if (reply.getStatus() != 200) {
                throw new ApiError(reply.getStatus(), reply.getMessage(), null, 4, null);
            }
            return reply;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final BaseReply checkStatus$lambda$0(l_2 function, Object value) {
        p_2.f(value, "p0");
        return (BaseReply) function.c(value);
    }

    public static final o_2 retryReply(u_2 single, long delaySeconds, mb.e_2 errorConsumer) {
        p_2.f(single, "<this>");
        p_2.f(errorConsumer, "errorConsumer");
        // The same delaySeconds, read as seconds, is passed to both delayRepeat and delayRetry, so
        // the completion path and the error path share one interval.
        final l_2 repeatDelay = completed -> delayRepeat(delaySeconds, (h_2) completed);
        h_2 repeated = single.u(obj -> retryReply$lambda$1(repeatDelay, obj));
        // errorConsumer is called through notifyError for each error, and an exception it throws
        // escapes from there.
        final l_2 errorNotifier = error -> notifyError(errorConsumer, (Throwable) error);
        h_2 withErrorHandler = repeated.j(obj -> retryReply$lambda$2(errorNotifier, obj));
        final l_2 retryDelay = errors -> delayRetry(delaySeconds, (h_2) errors);
        o_2 observable = withErrorHandler.u(obj -> retryReply$lambda$3(retryDelay, obj)).C();
        p_2.e(observable, "toObservable(...)");
        return observable;
    }

    public static o_2 retryReply$default(u_2 single, long delaySeconds, mb.e_2 errorConsumer, int mask, Object obj) {
        // When bit 2 of mask is set, the passed errorConsumer is replaced by one that ignores
        // every error.
        if ((mask & 2) != 0) {
            errorConsumer = error -> retryReply$lambda$4((Throwable) error);
        }
        return retryReply(single, delaySeconds, errorConsumer);
    }

    /**
     * This default consumer drops errors silently.
     */
    public static final void retryReply$lambda$4(Throwable error) {
    }

    public static final ad.a_2 delayRepeat(long delaySeconds, h_2 completed) {
        p_2.f(completed, "completed");
        return completed.e(delaySeconds, TimeUnit.SECONDS);
    }

    public static final ad.a_2 retryReply$lambda$1(l_2 function, Object value) {
        p_2.f(value, "p0");
        return (ad.a_2) function.c(value);
    }

    public static final D_2 notifyError(mb.e_2 errorConsumer, Throwable error) {
        errorConsumer.accept(error);
        return D_2.a;
    }

    public static final void retryReply$lambda$2(l_2 function, Object value) {
        function.c(value);
    }

    public static final ad.a_2 delayRetry(long delaySeconds, h_2 errors) {
        p_2.f(errors, "errors");
        return errors.e(delaySeconds, TimeUnit.SECONDS);
    }

    public static final ad.a_2 retryReply$lambda$3(l_2 function, Object value) {
        p_2.f(value, "p0");
        return (ad.a_2) function.c(value);
    }

    /* Rethrows any throwable, checked ones included, without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime. The RuntimeException return
        // type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
