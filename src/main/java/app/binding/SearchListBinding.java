/*
 * Binds a search screen rooted in a ConstraintLayout. The screen holds an image view, a text
 * field, a card, an inner ConstraintLayout, a recycler view and a swipe-to-refresh layout. inflate
 * builds the tree from a fixed layout identifier and calls bind. bind looks up the six children by
 * ID in order and creates the binding only when all of them exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.gartador.sip.R;

import androidx.viewbinding.ViewBindings;

public final class SearchListBinding {
    public final ConstraintLayout rootView;

    public final ImageView avatarImage;
    /**
     * Read from R.id.input and cast to EditText, so any EditText subclass is accepted.
     */
    public final EditText searchInput;
    public final MaterialCardView card;
    /**
     * Read from R.id.search_content_layout. It is a ConstraintLayout distinct from rootView, which
     * is also a ConstraintLayout.
     */
    public final ConstraintLayout contentLayout;
    public final RecyclerView recyclerView;
    /**
     * Read from R.id.swipe_refresh. It is the last lookup, so it is reported only when every other
     * child is present.
     */
    public final SwipeRefreshLayout swipeRefresh;

    public SearchListBinding(
            ConstraintLayout rootView,
            ImageView avatarImage,
            EditText searchInput,
            MaterialCardView card,
            ConstraintLayout contentLayout,
            RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefresh
    ) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.searchInput = searchInput;
        this.card = card;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SearchListBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToRoot
    ) {
        // Inflates without attaching, then adds the view to the parent only when attachToRoot is
        // true. The add precedes bind, so a failed bind leaves the view in the parent.
        View root = inflater.inflate(2131558497, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchListBinding bind(View rootView) {
        // id is updated before each lookup so that the throw below reports the first child that
        // was not found.
        int id = R.id.avatar_image;
        ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatarImage != null) {
            id = R.id.input;
            EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (searchInput != null) {
                id = R.id.search_card;
                MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                if (card != null) {
                    id = R.id.search_content_layout;
                    ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (contentLayout != null) {
                        id = R.id.recycler_view;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = R.id.swipe_refresh;
                            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                            if (swipeRefresh != null) {
                                // Reached after all six lookups succeed. The cast requires the
                                // root to be a ConstraintLayout.
                                return new SearchListBinding((ConstraintLayout) rootView, avatarImage, searchInput, card,
                                        contentLayout, recyclerView, swipeRefresh);
                            }
                        }
                    }
                }
            }
        }
        // For example, a tree without R.id.search_card passes the avatar and input lookups, and
        // then fails with the resource name of search_card.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
