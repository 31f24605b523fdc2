// Stand-in for the sticky-index library's FastScroller view (br.com.stickyindex), which no registry
// here serves. A drag or tap along its height scrolls the list beside it to the same fraction.
package br.com.stickyindex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FastScroller extends View {
    private RecyclerView list;

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void subscribeForScrollEvents(RecyclerView list) {
        this.list = list;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (list == null || list.getAdapter() == null || getHeight() == 0) return false;
        int count = list.getAdapter().getItemCount();
        if (count == 0) return true;
        float fraction = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        list.scrollToPosition(Math.min(count - 1, (int) (fraction * count)));
        return true;
    }
}
