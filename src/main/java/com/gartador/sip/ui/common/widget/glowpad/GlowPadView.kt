/*
 * Draws three circles on the view's horizontal midline and moves the white one with the finger:
 * handleX is its offset from the centre, and grabbed records that the touch began on it. The
 * answer and decline circles sit at plus and minus reach, and the drag is clamped to that range,
 * so the handle never passes them. A release resets the offset to zero and redraws.
 */
package com.gartador.sip.ui.common.widget.glowpad

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.hypot

/**
 * The answer widget of a ringing call: a handle in the middle and two targets beside it. Grab the
 * handle and drag it onto the right target (0) to answer or onto the left one (1) to decline.
 */
class GlowPadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * For each accepted gesture, onGrabbed and onGrabbedStateChange(CENTER_HANDLE) come first; on
     * release come onReleased, onGrabbedStateChange(NO_HANDLE), onTrigger if the drag went far
     * enough, then onFinishFinalAnimation.
     */
    interface OnTriggerListener {
        fun onGrabbed(v: View, handle: Int)

        fun onReleased(v: View, handle: Int)

        fun onTrigger(v: View, target: Int)

        fun onGrabbedStateChange(v: View, handle: Int)

        fun onFinishFinalAnimation()

        companion object {
            const val NO_HANDLE = 0
            const val CENTER_HANDLE = 1
        }
    }

    private var listener: OnTriggerListener? = null
    private var grabbed = false
    private var handleX = 0f
    private val density = resources.displayMetrics.density
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt() }
    private val answerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF2E7D32.toInt() }
    private val declinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFC62828.toInt() }

    fun setOnTriggerListener(listener: OnTriggerListener?) {
        this.listener = listener
    }

    private val handleRadius get() = 32 * density
    private val centerX get() = width / 2f
    /**
     * Example: a view 1080 px wide at density 3 gives radius 96 and reach 540 - 96 = 444, so a
     * release needs |dx| of at least 333 to trigger.
     */
    private val reach get() = width / 2f - handleRadius

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = height / 2f
        canvas.drawCircle(centerX + reach, cy, handleRadius, answerPaint)
        canvas.drawCircle(centerX - reach, cy, handleRadius, declinePaint)
        canvas.drawCircle(centerX + handleX, cy, handleRadius, handlePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A down more than two handle radii from the centre returns false, so the view
                // gets no further events of that gesture and grabbed stays false.
                if (hypot(event.x - centerX, event.y - height / 2f) > handleRadius * 2) return false
                grabbed = true
                listener?.onGrabbed(this, OnTriggerListener.CENTER_HANDLE)
                listener?.onGrabbedStateChange(this, OnTriggerListener.CENTER_HANDLE)
            }
            MotionEvent.ACTION_MOVE -> if (grabbed) {
                handleX = (event.x - centerX).coerceIn(-reach, reach)
                invalidate()
            }
            // ACTION_CANCEL resets the handle and reports the release, but it never triggers a
            // target.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (grabbed) {
                grabbed = false
                val dx = event.x - centerX
                listener?.onReleased(this, OnTriggerListener.CENTER_HANDLE)
                listener?.onGrabbedStateChange(this, OnTriggerListener.NO_HANDLE)
                // A drag of most of the way to a target triggers it; a short one springs back.
                if (event.actionMasked == MotionEvent.ACTION_UP && reach > 0 && abs(dx) >= reach * 0.75f) {
                    listener?.onTrigger(this, if (dx > 0) 0 else 1)
                }
                handleX = 0f
                invalidate()
                listener?.onFinishFinalAnimation()
            }
        }
        return true
    }
}
