/*
 * Wraps an integer status code in a value object compared by its number, with named shared
 * constants for known codes and readable labels from toString. Any int can be wrapped, and a new
 * instance equals the constant with the same code, which is how CallLogRecord.isStatusOk and
 * isCancelled match 200 and 487 without identity. The Companion accessors expose only the OK and
 * REQUEST_TERMINATED constants; every other constant is read as a static field.
 */
package app.calllog;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StatusCode {
    public static final Companion Companion = new Companion(null);
    /**
     * Shared instances ordered by code; each code has a matching case in toString, so none of them
     * falls to the unknown label.
     */
    public static final StatusCode TRYING = new StatusCode(100);
    public static final StatusCode RINGING = new StatusCode(180);
    public static final StatusCode CALL_BEING_FORWARDED = new StatusCode(181);
    public static final StatusCode QUEUED = new StatusCode(182);
    public static final StatusCode PROGRESS = new StatusCode(183);
    /**
     * The code isStatusOk checks for; ACCEPTED (202) is a separate value and does not count as OK
     * there.
     */
    public static final StatusCode OK = new StatusCode(200);
    public static final StatusCode ACCEPTED = new StatusCode(202);
    public static final StatusCode MULTIPLE_CHOICES = new StatusCode(300);
    public static final StatusCode MOVED_PERMANENTLY = new StatusCode(301);
    public static final StatusCode MOVED_TEMPORARILY = new StatusCode(302);
    public static final StatusCode USE_PROXY = new StatusCode(305);
    public static final StatusCode ALTERNATIVE_SERVICE = new StatusCode(380);
    public static final StatusCode BAD_REQUEST = new StatusCode(400);
    public static final StatusCode UNAUTHORIZED = new StatusCode(401);
    public static final StatusCode PAYMENT_REQUIRED = new StatusCode(402);
    public static final StatusCode FORBIDDEN = new StatusCode(403);
    public static final StatusCode NOT_FOUND = new StatusCode(404);
    public static final StatusCode METHOD_NOT_ALLOWED = new StatusCode(405);
    public static final StatusCode NOT_ACCEPTABLE = new StatusCode(406);
    public static final StatusCode PROXY_AUTHENTICATION_REQUIRED = new StatusCode(407);
    public static final StatusCode REQUEST_TIMEOUT = new StatusCode(408);
    public static final StatusCode GONE = new StatusCode(410);
    public static final StatusCode REQUEST_ENTITY_TOO_LARGE = new StatusCode(413);
    public static final StatusCode REQUEST_URI_TOO_LONG = new StatusCode(414);
    public static final StatusCode UNSUPPORTED_MEDIA_TYPE = new StatusCode(415);
    public static final StatusCode UNSUPPORTED_URI_SCHEME = new StatusCode(416);
    public static final StatusCode BAD_EXTENSION = new StatusCode(420);
    public static final StatusCode EXTENSION_REQUIRED = new StatusCode(421);
    public static final StatusCode SESSION_TIMER_TOO_SMALL = new StatusCode(422);
    public static final StatusCode INTERVAL_TOO_BRIEF = new StatusCode(423);
    public static final StatusCode TEMPORARILY_UNAVAILABLE = new StatusCode(480);
    public static final StatusCode CALL_TSX_DOES_NOT_EXIST = new StatusCode(481);
    public static final StatusCode LOOP_DETECTED = new StatusCode(482);
    public static final StatusCode TOO_MANY_HOPS = new StatusCode(483);
    public static final StatusCode ADDRESS_INCOMPLETE = new StatusCode(484);
    public static final StatusCode AMBIGUOUS = new StatusCode(485);
    /**
     * CallLogRecord.isDeclined tests 486 and 603 as raw ints rather than through BUSY_HERE and
     * DECLINE, so it does not read these constants at all.
     */
    public static final StatusCode BUSY_HERE = new StatusCode(486);
    /**
     * The code isCancelled looks for on incoming records, reached through getRequestTerminated.
     */
    public static final StatusCode REQUEST_TERMINATED = new StatusCode(487);
    public static final StatusCode NOT_ACCEPTABLE_HERE = new StatusCode(488);
    public static final StatusCode BAD_EVENT = new StatusCode(489);
    public static final StatusCode REQUEST_UPDATED = new StatusCode(490);
    public static final StatusCode REQUEST_PENDING = new StatusCode(491);
    public static final StatusCode UNDECIPHERABLE = new StatusCode(493);
    public static final StatusCode INTERNAL_SERVER_ERROR = new StatusCode(500);
    public static final StatusCode NOT_IMPLEMENTED = new StatusCode(501);
    public static final StatusCode BAD_GATEWAY = new StatusCode(502);
    public static final StatusCode SERVICE_UNAVAILABLE = new StatusCode(503);
    public static final StatusCode SERVER_TIMEOUT = new StatusCode(504);
    public static final StatusCode VERSION_NOT_SUPPORTED = new StatusCode(505);
    public static final StatusCode MESSAGE_TOO_LARGE = new StatusCode(513);
    public static final StatusCode PRECONDITION_FAILURE = new StatusCode(580);
    public static final StatusCode BUSY_EVERYWHERE = new StatusCode(600);
    public static final StatusCode DECLINE = new StatusCode(603);
    public static final StatusCode DOES_NOT_EXIST_ANYWHERE = new StatusCode(604);
    public static final StatusCode NOT_ACCEPTABLE_ANYWHERE = new StatusCode(606);
    /**
     * Holds Integer.MAX_VALUE; toString gives it its own label instead of the unknown default.
     */
    public static final StatusCode MAX_VALUE = new StatusCode(Integer.MAX_VALUE);
    /**
     * May hold any int, including negatives and codes with no constant; nothing here checks the
     * range.
     */
    public final int code;

    /**
     * Creates a new object each time, so instances must be compared with equals, not ==; only the
     * static constants are shared.
     */
    public StatusCode(int code) {
        this.code = code;
    }

    /**
     * Returns the shared OK instance; CallLogRecord reaches it through Companion.getOk.
     */
    public static final StatusCode getOk() {
        return OK;
    }

    /**
     * Returns the shared 487 instance; CallLogRecord reaches it through
     * Companion.getRequestTerminated.
     */
    public static final StatusCode getRequestTerminated() {
        return REQUEST_TERMINATED;
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * Equality is by code alone, so new StatusCode(487) equals REQUEST_TERMINATED; null or any
     * non-StatusCode argument gives false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StatusCode)) return false;
        StatusCode other2 = (StatusCode) other;
        return this.code == other2.code;
    }

    @Override
    public int hashCode() {
        // Returns the code itself, so equal codes hash equally, for example 487 hashes to 487,
        // which keeps hashCode consistent with equals.
        return this.code;
    }

    @Override
    public String toString() {
        // Maps each known code to its STATUS_CODE_ label; a code without a case, such as 499 or a
        // negative number, falls to the unknown label. The cases must be kept in step with the
        // constants above, or a new constant prints as unknown.
        switch (this.code) {
            case 100:
                return "STATUS_CODE_TRYING";
            case 180:
                return "STATUS_CODE_RINGING";
            case 181:
                return "STATUS_CODE_CALL_BEING_FORWARDED";
            case 182:
                return "STATUS_CODE_QUEUED";
            case 183:
                return "STATUS_CODE_PROGRESS";
            case 200:
                return "STATUS_CODE_OK";
            case 202:
                return "STATUS_CODE_ACCEPTED";
            case 300:
                return "STATUS_CODE_MULTIPLE_CHOICES";
            case 301:
                return "STATUS_CODE_MOVED_PERMANENTLY";
            case 302:
                return "STATUS_CODE_MOVED_TEMPORARILY";
            case 305:
                return "STATUS_CODE_USE_PROXY";
            case 380:
                return "STATUS_CODE_ALTERNATIVE_SERVICE";
            case 400:
                return "STATUS_CODE_BAD_REQUEST";
            case 401:
                return "STATUS_CODE_UNAUTHORIZED";
            case 402:
                return "STATUS_CODE_PAYMENT_REQUIRED";
            case 403:
                return "STATUS_CODE_FORBIDDEN";
            case 404:
                return "STATUS_CODE_NOT_FOUND";
            case 405:
                return "STATUS_CODE_METHOD_NOT_ALLOWED";
            case 406:
                return "STATUS_CODE_NOT_ACCEPTABLE";
            case 407:
                return "STATUS_CODE_PROXY_AUTHENTICATION_REQUIRED";
            case 408:
                return "STATUS_CODE_REQUEST_TIMEOUT";
            case 410:
                return "STATUS_CODE_GONE";
            case 413:
                return "STATUS_CODE_REQUEST_ENTITY_TOO_LARGE";
            case 414:
                return "STATUS_CODE_REQUEST_URI_TOO_LONG";
            case 415:
                return "STATUS_CODE_UNSUPPORTED_MEDIA_TYPE";
            case 416:
                return "STATUS_CODE_UNSUPPORTED_URI_SCHEME";
            case 420:
                return "STATUS_CODE_BAD_EXTENSION";
            case 421:
                return "STATUS_CODE_EXTENSION_REQUIRED";
            case 422:
                return "STATUS_CODE_SESSION_TIMER_TOO_SMALL";
            case 423:
                return "STATUS_CODE_INTERVAL_TOO_BRIEF";
            case 480:
                return "STATUS_CODE_TEMPORARILY_UNAVAILABLE";
            case 481:
                return "STATUS_CODE_CALL_TSX_DOES_NOT_EXIST";
            case 482:
                return "STATUS_CODE_LOOP_DETECTED";
            case 483:
                return "STATUS_CODE_TOO_MANY_HOPS";
            case 484:
                return "STATUS_CODE_ADDRESS_INCOMPLETE";
            case 485:
                return "STATUS_CODE_AMBIGUOUS";
            case 486:
                return "STATUS_CODE_BUSY_HERE";
            case 487:
                return "STATUS_CODE_REQUEST_TERMINATED";
            case 488:
                return "STATUS_CODE_NOT_ACCEPTABLE_HERE";
            case 489:
                return "STATUS_CODE_BAD_EVENT";
            case 490:
                return "STATUS_CODE_REQUEST_UPDATED";
            case 491:
                return "STATUS_CODE_REQUEST_PENDING";
            case 493:
                return "STATUS_CODE_UNDECIPHERABLE";
            case 500:
                return "STATUS_CODE_INTERNAL_SERVER_ERROR";
            case 501:
                return "STATUS_CODE_NOT_IMPLEMENTED";
            case 502:
                return "STATUS_CODE_BAD_GATEWAY";
            case 503:
                return "STATUS_CODE_SERVICE_UNAVAILABLE";
            case 504:
                return "STATUS_CODE_SERVER_TIMEOUT";
            case 505:
                return "STATUS_CODE_VERSION_NOT_SUPPORTED";
            case 513:
                return "STATUS_CODE_MESSAGE_TOO_LARGE";
            case 580:
                return "STATUS_CODE_PRECONDITION_FAILURE";
            case 600:
                return "STATUS_CODE_BUSY_EVERYWHERE";
            case 603:
                return "STATUS_CODE_DECLINE";
            case 604:
                return "STATUS_CODE_DOES_NOT_EXIST_ANYWHERE";
            case 606:
                return "STATUS_CODE_NOT_ACCEPTABLE_ANYWHERE";
            // Same value as MAX_VALUE, written as a literal because switch cases need constant
            // expressions.
            case 2147483647:
                return "STATUS_CODE__force_32bit";
            // Also reached by codes lying between known ones, such as 201 or 492.
            default:
                return "STATUS_CODE_STATE_UNKNOWN";
        }
    }

    /**
     * Holder whose two getters forward to the static methods; the marker constructor lets the
     * static Companion field be built with a null argument.
     */
    public static final class Companion {
        public Companion() {
        }

        public final StatusCode getOk() {
            return StatusCode.getOk();
        }

        public final StatusCode getRequestTerminated() {
            return StatusCode.getRequestTerminated();
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
