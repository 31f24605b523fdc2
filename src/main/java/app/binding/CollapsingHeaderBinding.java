/*
 * Holds typed references to a collapsing header layout whose root is a CoordinatorLayout. inflate
 * builds the view tree from a fixed layout identifier and passes it to bind. bind looks up four
 * child views by resource ID and constructs the binding only once every one of them is found.
 * Callers place the tree with getRoot and reach the children through the public final fields,
 * which are set once at construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gartador.sip.R;

import androidx.viewbinding.ViewBindings;

public final class CollapsingHeaderBinding {
    /**
     * Root of the bound tree. bind casts whatever view it receives to CoordinatorLayout, so the
     * layout's top element must be of that class.
     */
    public final CoordinatorLayout rootView;

    public final AppBarLayout appBar;
    public final ImageView logoImage;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout collapsingToolbar;

    public CollapsingHeaderBinding(
            CoordinatorLayout rootView,
            AppBarLayout appBar,
            ImageView logoImage,
            Toolbar toolbar,
            CollapsingToolbarLayout collapsingToolbar
    ) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.logoImage = logoImage;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static CollapsingHeaderBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToRoot
    ) {
        // Inflating with the parent but attach set to false lets the parent supply layout
        // parameters while attachment is decided below. The view is added to the parent before
        // bind runs, so it stays attached even if a lookup then fails.
        View root = inflater.inflate(2131558496, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CollapsingHeaderBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null the exception names
        // the ID that failed. For example, a tree missing only the toolbar reports the resource
        // name of R.id.toolbar.
        int id = R.id.app_bar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = R.id.logo_image;
            ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logoImage != null) {
                id = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    id = R.id.collapsing_toolbar;
                    CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
                    if (collapsingToolbar != null) {
                        return new CollapsingHeaderBinding((CoordinatorLayout) rootView, appBar, logoImage, toolbar,
                                collapsingToolbar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
