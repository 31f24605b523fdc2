/*
 * ViewPager whose swiping can be switched off: while swipeLocked is true, it neither intercepts
 * nor handles touch events.
 */
package com.gartador.sip.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public final class LockableViewPager extends ViewPager {

    public boolean swipeLocked;

    public LockableViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void lock(boolean lock) {
        swipeLocked = lock;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent event) {
        if (swipeLocked) {
            // Returning false leaves the touches to child views, so the pager never starts a drag.
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (swipeLocked) {
            // Direct touches are declined as well, so a locked pager cannot page.
            return false;
        }
        return super.onTouchEvent(event);
    }
}
