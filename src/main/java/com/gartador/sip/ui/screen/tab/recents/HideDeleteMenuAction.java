/*
 * A Kotlin one-argument function that hides the delete item of the menu it is given. invoke casts
 * its argument to Menu, calls hideDelete and returns Unit, and one shared INSTANCE serves every
 * caller.
 */
package com.gartador.sip.ui.screen.tab.recents;

import android.view.Menu;
import android.view.MenuItem;

import com.gartador.sip.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HideDeleteMenuAction extends Lambda implements Function1 {
    public static final HideDeleteMenuAction INSTANCE = new HideDeleteMenuAction();

    public HideDeleteMenuAction() {
        super(1);
    }

    public final void hideDelete(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "it");
        MenuItem findItem = menu.findItem(R.id.menu_delete);
        // A menu without a delete item is left unchanged.
        if (findItem != null) {
            findItem.setVisible(false);
        }
    }

    @Override
    public Object invoke(Object obj) {
        hideDelete((Menu) obj);
        return Unit.INSTANCE;
    }
}
