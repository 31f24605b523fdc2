/*
 * Draws a scanner overlay: a translucent mask covers the whole view except a rounded square hole,
 * and four rounded corner brackets sit just outside that hole. onMeasure and onLayout call
 * updateFrameRect. It sizes a square frame to three quarters of the view's shorter side, centres
 * it and stores it in frameRect. onDraw reads that rect and draws nothing until it exists. One
 * Path is reused, first for the mask and then for the brackets, and setFrameColor sets the bracket
 * colour and redraws.
 */
package com.gartador.sip.ui.screen.login.scanner.widget;

import static kotlin.math.MathKt.roundToInt;
import static kotlin.ranges.RangesKt.coerceAtLeast;
import static kotlin.ranges.RangesKt.coerceAtMost;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * This view is overlaid on top of the camera preview. It darkens everything outside a rounded
 * frame and draws corner brackets around that frame.
 */
public final class ViewFinderView extends View {

    /**
     * aspectWidth divided by aspectHeight is the frame's width-to-height ratio; at 1 and 1 the
     * frame is square.
     */
    public final float aspectWidth = 1f;
    public final float aspectHeight = 1f;
    /**
     * Fraction of the limiting side that the frame takes. It applies to the width when the view is
     * no wider than the frame ratio, and to the height otherwise.
     */
    public final float widthFraction = 0.75f;
    /**
     * Share of the free vertical space placed above the frame: 0 would put the frame at the top, 1
     * at the bottom, and 0.5 centres it.
     */
    public final float verticalBias = 0.5f;
    
    public Paint maskPaint;
    public Paint framePaint;
    /**
     * Reused by onDraw for both the mask and the brackets, and reset before each use, so no Path
     * is allocated per draw.
     */
    public Path framePath;

    /**
     * Both are overwritten at the start of every onDraw, so values set elsewhere do not last into
     * a draw.
     */
    public int cornerLength;
    public int cornerRadius;
    /**
     * Null until the first updateFrameRect call on a view with a non-zero size; onDraw draws
     * nothing while it is null.
     */
    public Rect frameRect;

    public ViewFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setStyle(Paint.Style.FILL);
        
        framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        framePaint.setStyle(Paint.Style.STROKE);

        framePath = new Path();
        // With even-odd fill, points inside both the frame contour and the full-view contour count
        // as outside, so the mask paints everything except the frame.
        framePath.setFillType(Path.FillType.EVEN_ODD);
    }

    /**
     * Sizes come from getWidth and getHeight, which hold the last layout's size. A call before the
     * first layout, or on a zero-size view, returns early and keeps the previous frameRect.
     */
    public final void updateFrameRect(int width, int height) {
        if (getWidth() <= 0 || getHeight() <= 0) return;

        int frameWidth;
        int frameHeight;

        float aspectRatioContainer = (float) getWidth() / getHeight();
        float aspectRatioFrame = aspectWidth / aspectHeight;

        // Example for a 1080 by 1920 view: the ratio 0.5625 is at most 1, so frameWidth =
        // round(1080 × 0.75) = 810 and frameHeight = 810 / 1 = 810. A 1920 by 1080 view takes the
        // else branch: frameHeight = round(1080 × 0.75) = 810 and frameWidth = 810.
        if (aspectRatioContainer <= aspectRatioFrame) {
            frameWidth = roundToInt(getWidth() * widthFraction);
            frameHeight = roundToInt(frameWidth / aspectRatioFrame);
        } else {
            frameHeight = roundToInt(getHeight() * widthFraction);
            frameWidth = roundToInt(frameHeight * aspectRatioFrame);
        }

        // Continuing the 1080 by 1920 case: left = (1080 − 810) / 2 = 135 and top = round(1110 ×
        // 0.5) = 555, which gives Rect(135, 555, 945, 1365). The horizontal centring uses integer
        // division, so an odd leftover rounds down.
        int frameLeft = (getWidth() - frameWidth) / 2;
        int frameTop = roundToInt((getHeight() - frameHeight) * verticalBias);

        frameRect = new Rect(frameLeft, frameTop, frameWidth + frameLeft, frameHeight + frameTop);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // These are set on every draw, so they override anything set on the paints or fields
        // earlier; only the bracket colour from setFrameColor is left as it was set.
        maskPaint.setColor(Color.parseColor("#aa000000"));

        framePaint.setStrokeWidth(15);
        // Round caps soften the open ends of each bracket arm.
        framePaint.setStrokeCap(Paint.Cap.ROUND);

        cornerRadius = 30;
        cornerLength = 80;

        Rect frameRect = this.frameRect;
        if (frameRect == null) return;

        int width = getWidth();
        int height = getHeight();

        float frameTop = frameRect.top;
        float frameLeft = frameRect.left;
        float frameRight = frameRect.right;
        float frameBottom = frameRect.bottom;

        float cornerLength = this.cornerLength;
        float cornerRadius = this.cornerRadius;

        Path maskPath = this.framePath;

        // Caps the curve radius at cornerLength − 1, and never below 0, so each bracket keeps a
        // straight part; with 30 and 80 the result is min(30, 79) = 30.
        float cornerRadiusValue = coerceAtMost(cornerRadius, coerceAtLeast(cornerLength - 1, 0F));

        // First contour: the frame outline, traced clockwise from the top-left, with each corner a
        // quadratic curve whose control point is the sharp corner.
        maskPath.reset();
        maskPath.moveTo(frameLeft, frameTop + cornerRadiusValue);
        maskPath.quadTo(frameLeft, frameTop, frameLeft + cornerRadiusValue, frameTop);
        maskPath.lineTo(frameRight - cornerRadiusValue, frameTop);
        maskPath.quadTo(frameRight, frameTop, frameRight, frameTop + cornerRadiusValue);
        maskPath.lineTo(frameRight, frameBottom - cornerRadiusValue);
        maskPath.quadTo(frameRight, frameBottom, frameRight - cornerRadiusValue, frameBottom);
        maskPath.lineTo(frameLeft + cornerRadiusValue, frameBottom);
        maskPath.quadTo(frameLeft, frameBottom, frameLeft, frameBottom - cornerRadiusValue);
        maskPath.lineTo(frameLeft, frameTop + cornerRadiusValue);

        // Second contour: the whole view. Combined with the even-odd fill, this darkens only the
        // area outside the frame.
        maskPath.moveTo(0F, 0F);
        maskPath.lineTo(width, 0F);
        maskPath.lineTo(width, height);
        maskPath.lineTo(0F, height);
        maskPath.lineTo(0F, 0F);

        canvas.drawPath(maskPath, maskPaint);

        // The brackets reuse the same path; each one is an open subpath drawn with the stroke
        // paint, so nothing is filled.
        maskPath.reset();
        // Pushes each bracket 25 units out from the frame on both axes, which leaves a gap between
        // the mask hole and the brackets.
        float padding = 25F;
        // Top-left bracket: it starts cornerLength down the left edge, runs up to the curve, turns
        // the corner and ends cornerLength along the top. The other three corners mirror this,
        // with the padding sign flipped so it always points outward.
        maskPath.moveTo(frameLeft - padding, frameTop + cornerLength - padding);
        maskPath.lineTo(frameLeft - padding, frameTop + cornerRadiusValue - padding);
        maskPath.quadTo(frameLeft - padding, frameTop - padding, frameLeft + cornerRadiusValue - padding, frameTop - padding);
        maskPath.lineTo(frameLeft + cornerLength - padding, frameTop - padding);

        maskPath.moveTo(frameRight - cornerLength + padding, frameTop - padding);
        maskPath.lineTo(frameRight - cornerRadiusValue + padding, frameTop - padding);
        maskPath.quadTo(frameRight + padding, frameTop - padding, frameRight + padding, frameTop + cornerRadiusValue - padding);
        maskPath.lineTo(frameRight + padding, frameTop + cornerLength - padding);

        maskPath.moveTo(frameRight + padding, frameBottom - cornerLength + padding);
        maskPath.lineTo(frameRight + padding, frameBottom - cornerRadiusValue + padding);
        maskPath.quadTo(frameRight + padding, frameBottom + padding, frameRight - cornerRadiusValue + padding, frameBottom + padding);
        maskPath.lineTo(frameRight - cornerLength + padding, frameBottom + padding);

        maskPath.moveTo(frameLeft + cornerLength - padding, frameBottom + padding);
        maskPath.lineTo(frameLeft + cornerRadiusValue - padding, frameBottom + padding);
        maskPath.quadTo(frameLeft - padding, frameBottom + padding, frameLeft - padding, frameBottom - cornerRadiusValue + padding);
        maskPath.lineTo(frameLeft - padding, frameBottom - cornerLength + padding);

        canvas.drawPath(maskPath, framePaint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // View.onLayout runs after the new bounds are set, so getWidth and getHeight already hold
        // the new size here.
        updateFrameRect(right - left, bottom - top);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateFrameRect(getMeasuredWidth(), getMeasuredHeight());
    }
    
    /**
     * The view is redrawn only when the colour really changes, so repeated calls with one colour
     * cost nothing.
     */
    public final void setFrameColor(int frameColor) {
        // framePaint's colour is set only here, so until the first call the brackets use the Paint
        // default colour.
        if (framePaint.getColor() != frameColor) {
            framePaint.setColor(frameColor);
            invalidate();
        }
    }
}
