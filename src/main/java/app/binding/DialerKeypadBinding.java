/*
 * Gives typed access to a dial-pad screen under a ConstraintLayout root. The screen holds twelve
 * DialerButton keys, a floating call button, a delete button, an image, three text views, and
 * several plain View references for panes, dividers and separators. inflate creates the tree from
 * a fixed layout identifier, optionally adds it to the parent, and calls bind. bind resolves
 * twenty-four child views one after another by resource ID, each nested inside the previous
 * success, and throws naming the first ID it cannot find. The constructed binding only stores the
 * references and changes no view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gartador.sip.R;
import com.gartador.sip.ui.common.widget.DialerButton;

import androidx.viewbinding.ViewBindings;

public final class DialerKeypadBinding {
    /**
     * Root handed to bind. It is cast to ConstraintLayout only after every child lookup has
     * succeeded.
     */
    public final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so any view class under R.id.dialer_pane is accepted without a cast.
     */
    public final View pane;
    /**
     * Resolved from R.id.numpad_panel and cast, so the layout must declare a ConstraintLayout with
     * that ID.
     */
    public final ConstraintLayout panel;
    public final View divider;
    /**
     * Each of the twelve key fields is resolved from its own ID (key_1 through key_9, key_star,
     * key_0, key_hash) and cast to DialerButton. A different view class under any of those IDs
     * fails with ClassCastException rather than the missing-view exception.
     */
    public final DialerButton keyOne;
    public final DialerButton keyTwo;
    public final DialerButton keyThree;
    public final DialerButton keyFour;
    public final DialerButton keyFive;
    public final DialerButton keySix;
    public final DialerButton keySeven;
    public final DialerButton keyEight;
    public final DialerButton keyNine;
    public final DialerButton keyStar;
    public final DialerButton keyZero;
    public final DialerButton keyHash;
    /**
     * Resolved from R.id.call_status_spacer as a plain View, with no class constraint.
     */
    public final View spacer;
    /**
     * Cast from the view under R.id.call_fab, so that view must be a FloatingActionButton.
     */
    public final FloatingActionButton callButton;
    public final ImageButton deleteButton;
    /**
     * Resolved from R.id.logo. Other bindings also read that ID, but each one searches only its
     * own inflated tree.
     */
    public final ImageView logo;
    /**
     * separatorTop and separatorBottom are plain Views read from R.id.separator_top and
     * R.id.separator_bottom.
     */
    public final View separatorTop;
    public final View separatorBottom;
    /**
     * numberText, nameText and timerText are the last three lookups, from number_text, name_text
     * and timer_text. A layout lacking only timer_text therefore runs every earlier lookup before
     * failing.
     */
    public final TextView numberText;
    public final TextView nameText;
    public final TextView timerText;

    /**
     * Stores each argument in its matching field without null checks; bind is the path that
     * guarantees every reference is non-null. Twelve parameters share the DialerButton type, so
     * keys passed in a swapped order would still compile but bind the wrong buttons.
     */
    public DialerKeypadBinding(
            ConstraintLayout rootView,
            View pane,
            ConstraintLayout panel,
            View divider,
            DialerButton keyOne,
            DialerButton keyTwo,
            DialerButton keyThree,
            DialerButton keyFour,
            DialerButton keyFive,
            DialerButton keySix,
            DialerButton keySeven,
            DialerButton keyEight,
            DialerButton keyNine,
            DialerButton keyStar,
            DialerButton keyZero,
            DialerButton keyHash,
            View spacer,
            FloatingActionButton callButton,
            ImageButton deleteButton,
            ImageView logo,
            View separatorTop,
            View separatorBottom,
            TextView numberText,
            TextView nameText,
            TextView timerText
    ) {
        this.rootView = rootView;
        this.pane = pane;
        this.panel = panel;
        this.divider = divider;
        this.keyOne = keyOne;
        this.keyTwo = keyTwo;
        this.keyThree = keyThree;
        this.keyFour = keyFour;
        this.keyFive = keyFive;
        this.keySix = keySix;
        this.keySeven = keySeven;
        this.keyEight = keyEight;
        this.keyNine = keyNine;
        this.keyStar = keyStar;
        this.keyZero = keyZero;
        this.keyHash = keyHash;
        this.spacer = spacer;
        this.callButton = callButton;
        this.deleteButton = deleteButton;
        this.logo = logo;
        this.separatorTop = separatorTop;
        this.separatorBottom = separatorBottom;
        this.numberText = numberText;
        this.nameText = nameText;
        this.timerText = timerText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialerKeypadBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToRoot
    ) {
        // Inflates without attaching, so the parent only supplies layout parameters. addView then
        // attaches the view when asked, before bind runs, so the view remains in the parent if
        // bind throws.
        View root = inflater.inflate(2131558491, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the IDs in a fixed order and assigns id before each lookup, so the final throw reports
     * exactly the lookup that returned null.
     */
    public static DialerKeypadBinding bind(View rootView) {
        int id = R.id.dialer_pane;
        // No cast is needed, since the field is a plain View; findChildViewById searches below
        // rootView and never matches rootView itself.
        View pane = ViewBindings.findChildViewById(rootView, id);
        if (pane != null) {
            id = R.id.numpad_panel;
            ConstraintLayout panel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (panel != null) {
                id = R.id.numpad_divider;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    // Keys are looked up in the order 1 to 9, then star, 0 and hash. When several
                    // keys are missing, this order decides which one is reported.
                    id = R.id.key_1;
                    DialerButton keyOne = (DialerButton) ViewBindings.findChildViewById(rootView, id);
                    if (keyOne != null) {
                        id = R.id.key_2;
                        DialerButton keyTwo = (DialerButton) ViewBindings.findChildViewById(rootView, id);
                        if (keyTwo != null) {
                            id = R.id.key_3;
                            DialerButton keyThree = (DialerButton) ViewBindings.findChildViewById(rootView, id);
                            if (keyThree != null) {
                                id = R.id.key_4;
                                DialerButton keyFour = (DialerButton) ViewBindings.findChildViewById(rootView, id);
                                if (keyFour != null) {
                                    id = R.id.key_5;
                                    DialerButton keyFive = (DialerButton) ViewBindings.findChildViewById(rootView, id);
                                    if (keyFive != null) {
                                        id = R.id.key_6;
                                        DialerButton keySix = (DialerButton) ViewBindings.findChildViewById(rootView, id);
                                        if (keySix != null) {
                                            id = R.id.key_7;
                                            DialerButton keySeven = (DialerButton) ViewBindings.findChildViewById(rootView, id);
                                            if (keySeven != null) {
                                                id = R.id.key_8;
                                                DialerButton keyEight = (DialerButton) ViewBindings.findChildViewById(rootView, id);
                                                if (keyEight != null) {
                                                    id = R.id.key_9;
                                                    DialerButton keyNine = (DialerButton) ViewBindings.findChildViewById(rootView, id);
                                                    if (keyNine != null) {
                                                        id = R.id.key_star;
                                                        DialerButton keyStar = (DialerButton) ViewBindings.findChildViewById(rootView, id);
                                                        if (keyStar != null) {
                                                            id = R.id.key_0;
                                                            DialerButton keyZero = (DialerButton) ViewBindings.findChildViewById(rootView, id);
                                                            if (keyZero != null) {
                                                                id = R.id.key_hash;
                                                                DialerButton keyHash = (DialerButton) ViewBindings.findChildViewById(rootView, id);
                                                                if (keyHash != null) {
                                                                    // After the keys, the call controls are resolved
                                                                    // next: the spacer, then call_fab, then
                                                                    // delete_button.
                                                                    id = R.id.call_status_spacer;
                                                                    View spacer = ViewBindings.findChildViewById(rootView, id);
                                                                    if (spacer != null) {
                                                                        id = R.id.call_fab;
                                                                        FloatingActionButton callButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
                                                                        if (callButton != null) {
                                                                            id = R.id.delete_button;
                                                                            ImageButton deleteButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                                                                            if (deleteButton != null) {
                                                                                // The logo and both separators come before the three
                                                                                // text views, so their absence is reported ahead of
                                                                                // any missing text view.
                                                                                id = R.id.logo;
                                                                                ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (logo != null) {
                                                                                    id = R.id.separator_top;
                                                                                    View separatorTop = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (separatorTop != null) {
                                                                                        id = R.id.separator_bottom;
                                                                                        View separatorBottom = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (separatorBottom != null) {
                                                                                            id = R.id.number_text;
                                                                                            TextView numberText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (numberText != null) {
                                                                                                id = R.id.name_text;
                                                                                                TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (nameText != null) {
                                                                                                    id = R.id.timer_text;
                                                                                                    TextView timerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (timerText != null) {
                                                                                                        // Reached only when all twenty-four lookups returned
                                                                                                        // non-null. The root cast here throws
                                                                                                        // ClassCastException if the root is not a
                                                                                                        // ConstraintLayout.
                                                                                                        return new DialerKeypadBinding(
                                                                                                                (ConstraintLayout) rootView, pane, panel, divider, keyOne,
                                                                                                                keyTwo, keyThree, keyFour, keyFive, keySix, keySeven, keyEight, keyNine,
                                                                                                                keyStar, keyZero, keyHash, spacer, callButton, deleteButton, logo,
                                                                                                                separatorTop, separatorBottom, numberText, nameText, timerText
                                                                                                        );
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if R.id.key_5 is absent, the seven earlier lookups succeed, id was last set
        // to R.id.key_5, the remaining nested blocks are skipped, and the message carries that
        // ID's resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
