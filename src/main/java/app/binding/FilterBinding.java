/*
 * Binds a filter screen rooted in a ConstraintLayout. Its children are three chips, a chip group,
 * an edit text, an icon, a recycler view and two plain views. inflate builds the tree from a fixed
 * layout identifier and defers to bind. bind resolves nine children by ID in order and throws with
 * the resource name of the first one missing, so the lookups in bind are the authoritative mapping
 * from fields to layout IDs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.gartador.sip.R;

import androidx.viewbinding.ViewBindings;

public final class FilterBinding {
    public final ConstraintLayout rootView;

    /**
     * Read from R.id.chipInternal and cast to Chip.
     */
    public final Chip chipAll;
    /**
     * Read from R.id.chipCrm and cast to Chip.
     */
    public final Chip chipActive;
    /**
     * Read from R.id.chipMobile and cast to Chip.
     */
    public final Chip chipArchived;
    /**
     * Read from R.id.chip_group. This binding holds the group and the chips as separate references
     * and does not check that the chips are inside the group.
     */
    public final ChipGroup chipGroup;
    /**
     * Read from R.id.countryInput and cast to AppCompatEditText, so any subclass of it fits.
     */
    public final AppCompatEditText searchInput;
    public final ImageView iconView;
    /**
     * Read from R.id.recycler_view, the same ID used by ListBinding and SearchListBinding; each
     * binding searches only its own tree.
     */
    public final RecyclerView recyclerView;
    public final View divider;
    /**
     * Read from R.id.toolbar as a plain View, so no cast constrains its class.
     */
    public final View footer;

    public FilterBinding(
            ConstraintLayout rootView,
            Chip chipAll,
            Chip chipActive,
            Chip chipArchived,
            ChipGroup chipGroup,
            AppCompatEditText searchInput,
            ImageView iconView,
            RecyclerView recyclerView,
            View divider,
            View footer
    ) {
        this.rootView = rootView;
        this.chipAll = chipAll;
        this.chipActive = chipActive;
        this.chipArchived = chipArchived;
        this.chipGroup = chipGroup;
        this.searchInput = searchInput;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.footer = footer;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FilterBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToRoot
    ) {
        // Inflates detached so the parent can supply layout parameters, then attaches the view
        // only when asked. The add happens before bind, so a failed bind leaves the view attached.
        View root = inflater.inflate(2131558495, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FilterBinding bind(View rootView) {
        // id tracks the current lookup so the throw below can name it. The chips are resolved
        // first, then the group, the input, the icon, the list, and the two plain views.
        int id = R.id.chipInternal;
        Chip chipAll = (Chip) ViewBindings.findChildViewById(rootView, id);
        if (chipAll != null) {
            id = R.id.chipCrm;
            Chip chipActive = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (chipActive != null) {
                id = R.id.chipMobile;
                Chip chipArchived = (Chip) ViewBindings.findChildViewById(rootView, id);
                if (chipArchived != null) {
                    id = R.id.chip_group;
                    ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
                    if (chipGroup != null) {
                        id = R.id.countryInput;
                        AppCompatEditText searchInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                        if (searchInput != null) {
                            id = R.id.icon;
                            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (iconView != null) {
                                id = R.id.recycler_view;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                if (recyclerView != null) {
                                    id = R.id.divider;
                                    View divider = ViewBindings.findChildViewById(rootView, id);
                                    if (divider != null) {
                                        id = R.id.toolbar;
                                        View footer = ViewBindings.findChildViewById(rootView, id);
                                        if (footer != null) {
                                            // Runs only after all nine lookups succeed. Casting
                                            // the root to ConstraintLayout here fails with
                                            // ClassCastException for any other root class.
                                            return new FilterBinding((ConstraintLayout) rootView, chipAll, chipActive,
                                                    chipArchived, chipGroup, searchInput, iconView, recyclerView, divider, footer);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if only R.id.icon is missing, five lookups succeed, id is R.id.icon, and
        // the message carries its resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
