/*
 * Turns a stream of MotionEvents into begin, update and end scale events for an OnScaleListener.
 * On each event, onTouchEvent computes a focus point and a span from the pointers. It begins a
 * gesture once the span has moved more than spanSlop, reports the ratio of the current span to the
 * previous one on each move, and ends the gesture on up, cancel or a change in pointers. Besides a
 * two-finger pinch it has an anchored mode: a double tap seen by the inner GestureDetector, or a
 * held stylus button, fixes a point, and one pointer dragging up or down from it scales. The
 * fields carry this state between calls, so the events of one stream must arrive in order.
 */
package app.gesture;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class GestureScaleDetector {

    public static final Companion Companion = new Companion(null);

    public final Context context;

    /**
     * Change in span, in pixels, needed before a gesture begins. In anchored mode it is also the
     * minimum span, and a previous span at or below it gives a factor of 1.
     */
    public final int spanSlop;

    /**
     * Smallest span at which a pinch may begin or go on; the short constructor sets it to 0.
     */
    public final int minSpan;

    public final OnScaleListener listener;

    /**
     * Fed every event while quickScaleEnabled is set; its double-tap callback switches to anchored
     * mode 1.
     */
    public GestureDetector gestureDetector;

    /* 0: none, 1: double tap, 2: stylus button */
    public int anchoredScaleMode;

    /**
     * Anchor used as the focus while in anchored mode, set on a double tap or when the stylus
     * button goes down.
     */
    public float anchoredScaleStartX;

    public float anchoredScaleStartY;

    /**
     * Span of the latest event, compared with prevSpan to compute the scale factor.
     */
    public float currSpan;

    /**
     * Span at the last accepted update, or the span at the begin event or the last pointer change.
     */
    public float prevSpan;

    public float currSpanX;

    public float currSpanY;

    public float prevSpanX;

    public float prevSpanY;

    /**
     * True from a begin event the listener accepted until the matching end event.
     */
    public boolean inProgress;

    public long currTime;

    public long prevTime;

    /**
     * Rounded focus point that goes with every event sent to the listener.
     */
    public int focusX;

    public int focusY;

    /**
     * Span when the pointer set last changed; an idle detector begins a gesture once the span
     * moves more than spanSlop away from it.
     */
    public float initialSpan;

    /**
     * True when the latest event lies above the anchor, which reverses which direction of span
     * change counts as scaling up.
     */
    public boolean eventBeforeOrAboveStartingGestureEvent;

    public boolean quickScaleEnabled;

    public boolean stylusScaleEnabled;

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public interface OnScaleListener {
        boolean onScaleEvent(ScaleEvent event);
    }

    public static abstract class ScaleEvent {

        public final long timestamp;

        public final int x;

        public final int y;

        public ScaleEvent(long timestamp, int x, int y) {
            this.timestamp = timestamp;
            this.x = x;
            this.y = y;
        }

        public ScaleEvent(long timestamp, int x, int y, DefaultConstructorMarker defaultConstructorMarker) {
            this(timestamp, x, y);
        }

        public static final class ScaleBeginEvent extends ScaleEvent {
            public ScaleBeginEvent(long timestamp, int x, int y) {
                super(timestamp, x, y, null);
            }
        }

        public static final class ScaleUpdateEvent extends ScaleEvent {

            public final float scale;

            public ScaleUpdateEvent(long timestamp, int x, int y, float scale) {
                super(timestamp, x, y, null);
                this.scale = scale;
            }

            public final float getScale() {
                return this.scale;
            }
        }

        public static final class ScaleEndEvent extends ScaleEvent {

            public final float scale;

            public ScaleEndEvent(long timestamp, int x, int y, float scale) {
                super(timestamp, x, y, null);
                this.scale = scale;
            }
        }
    }

    public GestureScaleDetector(Context context, OnScaleListener listener) {
        // Mask 6 sets bits 2 and 4, so spanSlop becomes twice the platform touch slop and minSpan
        // becomes 0; the two zeros passed here are ignored.
        this(context, 0, 0, listener, 6, null);
    }

    public GestureScaleDetector(Context context, int spanSlop, int minSpan, OnScaleListener listener, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 replaces spanSlop with the scaled touch slop times two, and bit 4 replaces minSpan
        // with 0.
        this(context, (mask & 2) != 0 ? ViewConfiguration.get(context).getScaledTouchSlop() * 2 : spanSlop, (mask & 4) != 0 ? 0 : minSpan, listener);
    }

    public static final void setAnchoredScaleMode(GestureScaleDetector detector, int mode) {
        detector.anchoredScaleMode = mode;
    }

    public static final void setAnchoredScaleStartX(GestureScaleDetector detector, float x) {
        detector.anchoredScaleStartX = x;
    }

    public static final void setAnchoredScaleStartY(GestureScaleDetector detector, float y) {
        detector.anchoredScaleStartY = y;
    }

    /**
     * For a pinch this returns currSpan / prevSpan, for example 300 / 200 = 1.5, or 1 when
     * prevSpan is 0. In anchored mode it returns 1 plus or minus half the relative change: spans
     * 120 and 100 give a change of 0.2, so the result is 1.1 or 0.9.
     */
    public final float getScaleFactor() {
        boolean anchored = isInAnchoredScaleMode();
        float defaultFactor = 1.0f;
        if (anchored) {
            boolean above = this.eventBeforeOrAboveStartingGestureEvent;
            // Above the anchor a shrinking span scales up, and below it a growing span does, so
            // dragging downward scales up on both sides.
            boolean scaleUp = above && this.currSpan < this.prevSpan || !above && this.currSpan > this.prevSpan;
            float spanDiff = Math.abs(1 - (this.currSpan / this.prevSpan)) * 0.5f;
            // Near the anchor the span is too small to measure a change, so no scaling is
            // reported.
            if (this.prevSpan <= this.spanSlop) {
                return 1.0f;
            }
            if (scaleUp) {
                return spanDiff + 1.0f;
            }
            return 1.0f - spanDiff;
        }
        float prev = this.prevSpan;
        return prev > 0.0f ? this.currSpan / prev : defaultFactor;
    }

    public final boolean isInAnchoredScaleMode() {
        return this.anchoredScaleMode != 0;
    }

    public final boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.currTime = event.getEventTime();
        int action = event.getActionMasked();
        // The inner detector sees the event first, so a double tap on this down event sets
        // anchored mode before the focus below is computed.
        if (this.quickScaleEnabled) {
            this.gestureDetector.onTouchEvent(event);
        }
        int pointerCount = event.getPointerCount();
        // 0x20: primary stylus button
        boolean stylusButtonDown = (event.getButtonState() & 0x20) != 0;
        // Releasing the stylus button ends a stylus-anchored gesture in the same way as lifting
        // the pointer.
        boolean stylusScaleEnded = this.anchoredScaleMode == 2 && !stylusButtonDown;
        boolean streamComplete = action == 1 || action == 3 || stylusScaleEnded;
        float devSumX = 0.0f;
        // On down, up, cancel or stylus release, a running gesture is ended and anchored mode is
        // left. Without a running gesture, anchored mode is cleared only when the stream
        // completes, so a mode just set by a double tap on this down event survives.
        if (action == 0 || streamComplete) {
            if (this.inProgress) {
                this.listener.onScaleEvent(new ScaleEvent.ScaleEndEvent(this.currTime, this.focusX, this.focusY, getScaleFactor()));
                this.inProgress = false;
                this.initialSpan = 0.0f;
                this.anchoredScaleMode = 0;
            } else if (isInAnchoredScaleMode() && streamComplete) {
                this.inProgress = false;
                this.initialSpan = 0.0f;
                this.anchoredScaleMode = 0;
            }
            if (streamComplete) {
                return true;
            }
        }
        // Holding the stylus button while idle anchors at the current pointer position.
        if (!this.inProgress && this.stylusScaleEnabled && !isInAnchoredScaleMode() && !streamComplete && stylusButtonDown) {
            this.anchoredScaleStartX = event.getX();
            this.anchoredScaleStartY = event.getY();
            this.anchoredScaleMode = 2;
            this.initialSpan = 0.0f;
        }
        // Down, pointer down, pointer up and stylus release re-seed every span below, so a change
        // in the number of pointers causes no jump in scale.
        boolean configChanged = action == 0 || action == 6 || action == 5 || stylusScaleEnded;
        boolean pointerUp = action == 6;
        // On pointer up the lifting pointer is left out and the divisor drops by one. For example,
        // with two pointers, one of them lifting, the focus is just the remaining pointer.
        int skipIndex = pointerUp ? event.getActionIndex() : -1;
        int divisor = pointerUp ? pointerCount - 1 : pointerCount;
        float focusXf;
        float focusYf;
        if (isInAnchoredScaleMode()) {
            focusXf = this.anchoredScaleStartX;
            focusYf = this.anchoredScaleStartY;
            this.eventBeforeOrAboveStartingGestureEvent = event.getY() < focusYf;
        } else {
            float sumX = 0.0f;
            float sumY = 0.0f;
            for (int index = 0; index < pointerCount; index++) {
                if (skipIndex != index) {
                    sumX += event.getX(index);
                    sumY += event.getY(index);
                }
            }
            float count = divisor;
            focusYf = sumY / count;
            focusXf = sumX / count;
        }
        float devSumY = 0.0f;
        for (int index = 0; index < pointerCount; index++) {
            if (skipIndex != index) {
                devSumX += Math.abs(event.getX(index) - focusXf);
                devSumY += Math.abs(event.getY(index) - focusYf);
            }
        }
        // Each span is twice the mean distance of the pointers from the focus: pointers at x 100
        // and 300 give focus 200, a mean distance of 100 and spanX 200. A pinch combines both axes
        // with hypot, while anchored mode uses only the vertical span.
        float count = divisor;
        float two = 2;
        float spanX = devSumX / count * two;
        float spanY = devSumY / count * two;
        float span = isInAnchoredScaleMode() ? spanY : (float) Math.hypot(spanX, spanY);
        boolean wasInProgress = this.inProgress;
        this.focusX = MathKt.roundToInt(focusXf);
        this.focusY = MathKt.roundToInt(focusYf);
        // A pinch ends when the span falls below minSpan or the pointer set changes.
        if (!isInAnchoredScaleMode() && this.inProgress && (span < this.minSpan || configChanged)) {
            this.listener.onScaleEvent(new ScaleEvent.ScaleEndEvent(this.currTime, this.focusX, this.focusY, getScaleFactor()));
            this.inProgress = false;
            this.initialSpan = span;
        }
        if (configChanged) {
            this.currSpanX = spanX;
            this.prevSpanX = spanX;
            this.currSpanY = spanY;
            this.prevSpanY = spanY;
            this.currSpan = span;
            this.prevSpan = span;
            this.initialSpan = span;
        }
        int minSpanValue = isInAnchoredScaleMode() ? this.spanSlop : this.minSpan;
        // A gesture begins when the span is large enough and either one was running at the start
        // of this event, so a pointer change restarts it at once, or the span has moved more than
        // spanSlop from initialSpan. The spans are re-seeded so the first factor is measured from
        // here, and inProgress takes the listener's answer, so returning false refuses the
        // gesture.
        if (!this.inProgress && span >= minSpanValue && (wasInProgress || Math.abs(span - this.initialSpan) > this.spanSlop)) {
            this.currSpanX = spanX;
            this.prevSpanX = spanX;
            this.currSpanY = spanY;
            this.prevSpanY = spanY;
            this.currSpan = span;
            this.prevSpan = span;
            this.prevTime = this.currTime;
            this.inProgress = this.listener.onScaleEvent(new ScaleEvent.ScaleBeginEvent(this.prevTime, this.focusX, this.focusY));
        }
        if (action == 2) {
            this.currSpanX = spanX;
            this.currSpanY = spanY;
            this.currSpan = span;
            boolean updatePrevious = true;
            if (this.inProgress) {
                updatePrevious = this.listener.onScaleEvent(new ScaleEvent.ScaleUpdateEvent(this.currTime, this.focusX, this.focusY, getScaleFactor()));
            }
            // When the listener returns false, the previous span is kept, so the next factor
            // measures from the old baseline. For example, with prevSpan 100 and moves to 105 and
            // then 110, the second update reports 1.1.
            if (updatePrevious) {
                this.prevSpanX = this.currSpanX;
                this.prevSpanY = this.currSpanY;
                this.prevSpan = this.currSpan;
                this.prevTime = this.currTime;
            }
        }
        return true;
    }

    public GestureScaleDetector(Context context, int spanSlop, int minSpan, OnScaleListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.spanSlop = spanSlop;
        this.minSpan = minSpan;
        this.listener = listener;
        this.quickScaleEnabled = true;
        this.stylusScaleEnabled = true;
        // A double tap stores the tap point and sets mode 1, and later events then scale around
        // that point.
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Intrinsics.checkNotNullParameter(e, "e");
                GestureScaleDetector.setAnchoredScaleStartX(GestureScaleDetector.this, e.getX());
                GestureScaleDetector.setAnchoredScaleStartY(GestureScaleDetector.this, e.getY());
                GestureScaleDetector.setAnchoredScaleMode(GestureScaleDetector.this, 1);
                return true;
            }
        });
    }
}
