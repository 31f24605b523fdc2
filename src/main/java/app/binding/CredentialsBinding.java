/*
 * Binds a form layout rooted in a ConstraintLayout to typed fields for a submit button, two text
 * inputs and a scroll view. inflate creates the tree from a fixed layout identifier and hands it
 * to bind. bind resolves each child by resource ID in a fixed order and throws on the first one
 * that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.gartador.sip.R;

import androidx.viewbinding.ViewBindings;

public final class CredentialsBinding {
    public final ConstraintLayout rootView;

    public final Button submitButton;
    /**
     * Resolved from R.id.emailInput, so the layout must declare a TextInputEditText under that ID.
     */
    public final TextInputEditText usernameInput;
    public final TextInputEditText passwordInput;
    public final ScrollView scrollView;

    public CredentialsBinding(
            ConstraintLayout rootView,
            Button submitButton,
            TextInputEditText usernameInput,
            TextInputEditText passwordInput,
            ScrollView scrollView
    ) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.scrollView = scrollView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CredentialsBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToRoot
    ) {
        // Attach is passed as false here, so the addView below is the only place the view is
        // attached. When attachToRoot is true, parent must be non-null.
        View root = inflater.inflate(2131558492, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CredentialsBinding bind(View rootView) {
        // The lookups are nested, so each one runs only after the earlier ones succeed. The cast
        // of rootView to ConstraintLayout comes last, after all four children exist.
        int id = R.id.submit_button;
        Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (submitButton != null) {
            id = R.id.emailInput;
            TextInputEditText usernameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (usernameInput != null) {
                id = R.id.password_input;
                TextInputEditText passwordInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                if (passwordInput != null) {
                    id = R.id.scroll_view;
                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                    if (scrollView != null) {
                        return new CredentialsBinding((ConstraintLayout) rootView, submitButton, usernameInput,
                                passwordInput, scrollView);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id then holds that lookup's ID; for example,
        // it is R.id.password_input when only the password field is missing.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
