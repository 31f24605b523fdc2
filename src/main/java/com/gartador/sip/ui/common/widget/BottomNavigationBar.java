/*
 * Bottom navigation view that can change its selected item without running the item-selected
 * listener, by holding on to the listener it was given.
 */
package com.gartador.sip.ui.common.widget;

import java.lang.Deprecated;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomNavigationBar extends BottomNavigationView {

    /**
     * The last listener passed to setOnNavigationItemSelectedListener, kept so selectItem can put
     * it back.
     */
    @Nullable
    public OnNavigationItemSelectedListener itemSelectedListener;

    public BottomNavigationBar(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Selects the item; the selection listener is only called when notifyListener is set.
     */
    public final void selectItem(int itemId, boolean notifyListener) {
        if (notifyListener) {
            setSelectedItemId(itemId);
            return;
        }
        // The listener is removed only around this call, so the selection changes silently, and
        // the saved one is reinstalled afterwards.
        super.setOnNavigationItemSelectedListener(null);
        setSelectedItemId(itemId);
        super.setOnNavigationItemSelectedListener(itemSelectedListener);
    }

    @Override
    @Deprecated
    public void setOnNavigationItemSelectedListener(@Nullable OnNavigationItemSelectedListener listener) {
        super.setOnNavigationItemSelectedListener(listener);
        // Saving it here is what lets a silent selectItem restore the same listener.
        this.itemSelectedListener = listener;
    }
}
