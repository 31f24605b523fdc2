/*
 * Static view helpers for inset padding, dp conversion, background colour, ancestor elevation,
 * layout direction, tint mode mapping and showing the keyboard. applyInsetsPadding records the
 * view's padding once. It then gives the listener a fresh copy of that padding on every insets
 * dispatch. Finally it asks for insets at once or as soon as the view attaches.
 */
package app.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.drawable.DrawableUtils;

public abstract class ViewUtils {

    /**
     * Left and right hold start and end values, because applyTo sets relative padding.
     */
    public static class PaddingState {
        public PaddingState(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
        
        /**
         * The copy lets a listener change its padding without altering the saved baseline.
         */
        public PaddingState(PaddingState src) {
            this.left = src.left;
            this.top = src.top;
            this.right = src.right;
            this.bottom = src.bottom;
        }
        
        public void applyTo(View v) {
            ViewCompat.setPaddingRelative(v, left, top, right, bottom);
        }
        
        public int left, top, right, bottom;
    }

    public interface OnApplyInsetsListener {
        WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets, PaddingState padding);
    }

    public static void applyInsetsPadding(View view, OnApplyInsetsListener listener) {
        // Remember the padding the view had before any insets were applied.
        final var padding = new PaddingState(
            ViewCompat.getPaddingStart(view),
            view.getPaddingTop(),
            ViewCompat.getPaddingEnd(view),
            view.getPaddingBottom()
        );
        
        ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                // Each dispatch starts again from the baseline, so padding does not pile up: if
                // the listener adds a top inset of 24 to a top padding of 8, every dispatch gives
                // 32, not 56 on the second one.
                return listener.onApplyWindowInsets(v, insets, new PaddingState(padding));
            }
        });
        
        // Insets are only dispatched to attached views, so the request is made now or deferred
        // until attachment.
        requestApplyInsetsWhenAttached(view);
    }
    
    public static float dpToPx(Context context, int dp) {
        // The result is not rounded; for example, 16 dp at a display density of 2.0 gives 32.0 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.getResources().getDisplayMetrics()
        );
    }

    public static Integer getBackgroundColor(View view) {
        // Returns null when no ColorStateList is found for the background; otherwise it returns
        // that state list's default colour.
        var state = DrawableUtils.getColorStateListOrNull(view.getBackground());
        return state != null ? state.getDefaultColor() : null;
    }
    
    public static InputMethodManager getInputMethodManager(View view) {
        return ContextCompat.getSystemService(view.getContext(), InputMethodManager.class);
    }
    
    /**
     * Sums the ancestors' elevation but not the view's own, stopping at the first parent that is
     * not a View; parents at 4 and 2 give 6.
     */
    public static float getAccumulatedElevation(View view) {
        var accum = 0f;
        var current = view.getParent();
        while (current instanceof View v) {
            accum += ViewCompat.getElevation(v);
            current = current.getParent();
        }
        return accum;
    }
    
    public static boolean isLayoutRtl(View view) {
        return ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
    }
    
    // Maps a tint mode attribute value to its PorterDuff mode.
    public static PorterDuff.Mode toPorterDuffMode(int mode, PorterDuff.Mode dfl) {
        // Any value without a case returns dfl.
        return switch (mode) {
            case 3 -> PorterDuff.Mode.SRC_OVER;
            case 5 -> PorterDuff.Mode.SRC_IN;
            case 9 -> PorterDuff.Mode.SRC_ATOP;
            case 14 -> PorterDuff.Mode.MULTIPLY;
            case 15 -> PorterDuff.Mode.SCREEN;
            case 16 -> PorterDuff.Mode.ADD;
            default -> dfl;
        };
    }
    
    public static void requestApplyInsetsWhenAttached(View view) {
        if (ViewCompat.isAttachedToWindow(view)) {
            ViewCompat.requestApplyInsets(view);
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Removing itself on the first attach means insets are requested once, and
                    // detaching does nothing.
                    v.removeOnAttachStateChangeListener(this);
                    ViewCompat.requestApplyInsets(v);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {}
            });
        }
    }
    
    public static void focusAndShowKeyboard(View view, boolean preferImeControl) {
        view.requestFocus();
        // Posted so the keyboard is shown after the focus request, on a later pass of the view's
        // message queue.
        view.post(() -> {
            showKeyboard(view, preferImeControl);
        });
    }
    
    public static void showKeyboard(View view, boolean preferImeControl) {
        // The insets controller is used only when preferred and available; otherwise
        // InputMethodManager shows the keyboard with SHOW_IMPLICIT.
        if (preferImeControl) {
            var imeControl = ViewCompat.getWindowInsetsController(view);
            if (imeControl != null) {
                imeControl.show(WindowInsetsCompat.Type.ime());
                return;
            }
        }
        getInputMethodManager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
