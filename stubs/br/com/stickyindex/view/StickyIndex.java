// Stand-in for the sticky-index library's StickyIndex view (br.com.stickyindex), which no registry
// here serves. It shows the A-Z index letters of the list beside it, one a row, and keeps the
// letter of the list's first visible row marked as the list scrolls.
package br.com.stickyindex.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyIndex extends LinearLayout {
    private char[] indexList = new char[0];
    private char current;

    public StickyIndex(Context context) {
        this(context, null);
    }

    public StickyIndex(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Follows the list's scrolling: the letter of its first visible row is marked. */
    public void subscribeForScrollEvents(RecyclerView list) {
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                if (!(manager instanceof LinearLayoutManager) || !(adapter instanceof IndexedAdapter)) return;
                int first = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                if (first >= 0) mark(((IndexedAdapter) adapter).indexLetterAt(first));
            }
        });
    }

    /** Shows these letters, in order. */
    public void refresh(char[] letters) {
        indexList = letters.clone();
        removeAllViews();
        for (char letter : indexList) {
            TextView row = new TextView(getContext());
            row.setText(String.valueOf(letter));
            addView(row);
        }
        if (indexList.length > 0) mark(indexList[0]);
    }

    public char[] getIndexList() {
        return indexList.clone();
    }

    /** The marked letter, or 0 before any. */
    public char getCurrentLetter() {
        return current;
    }

    private void mark(char letter) {
        current = letter;
        for (int i = 0; i < getChildCount(); i++) {
            TextView row = (TextView) getChildAt(i);
            row.setTypeface(null, indexList[i] == letter ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /** What a list's adapter gives for the index: the letter of the row at a position. */
    public interface IndexedAdapter {
        char indexLetterAt(int position);
    }
}
