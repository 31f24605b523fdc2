package com.gartador.sip.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One key of the in-call keypad: a centred digit that can be pressed.
 */
public class DialerButton extends AppCompatTextView {
    public DialerButton(Context context) {
        this(context, null);
    }

    public DialerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
        setGravity(android.view.Gravity.CENTER);
    }
}
