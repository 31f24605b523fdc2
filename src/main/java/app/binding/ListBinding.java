/*
 * Binds a LinearLayout-rooted layout that holds a single RecyclerView. inflate creates the tree
 * from a fixed layout identifier, and bind checks that the list exists before building the
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gartador.sip.R;

import androidx.viewbinding.ViewBindings;

public final class ListBinding {
    public final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public ListBinding(LinearLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ListBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToRoot
    ) {
        View root = inflater.inflate(2131558493, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListBinding bind(View rootView) {
        // With only one lookup, the ID is used directly instead of a tracking variable. A missing
        // list throws NullPointerException naming R.id.recycler_view.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.recycler_view));
        }
        // The root cast to LinearLayout runs after the list is found, so a wrong root class fails
        // with ClassCastException, not with the missing-view exception.
        return new ListBinding((LinearLayout) rootView, recyclerView);
    }
}
