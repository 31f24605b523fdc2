/*
 * Edit text that notifies registered callbacks when the user cuts, pastes or copies through the
 * text context menu. Each listener receives an integer code after the default handling has run,
 * and the menu result is passed back unchanged.
 */
package com.gartador.sip.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MonitoringEditText extends AppCompatEditText {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {}
    }

    /**
     * Listeners are called in the order they were added. Duplicates are kept, and each copy is
     * invoked.
     */
    @NonNull
    public final List<Function1> listeners = new ArrayList<>();

    public MonitoringEditText(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reports clipboard actions to the listeners: 1001 cut, 1002 paste, 1003 copy.
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        // The default action runs first, so listeners see the text as it is after the cut or
        // paste.
        boolean consumed = super.onTextContextMenuItem(id);
        // Menu ids other than these three reach no listener.
        switch (id) {
            case android.R.id.cut:
                for (Function1 listener : listeners) {
                    listener.invoke(1001);
                }
                break;

            case android.R.id.paste:
                for (Function1 listener : listeners) {
                    listener.invoke(1002);
                }
                break;

            case android.R.id.copy:
                for (Function1 listener : listeners) {
                    listener.invoke(1003);
                }
                break;
        }
        return consumed;
    }

    public final void addListener(@NonNull Function1 listener) {
        listeners.add(listener);
    }
}
