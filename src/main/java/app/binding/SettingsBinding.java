/*
 * Binds a settings form rooted in a ConstraintLayout. The form holds a progress frame, a submit
 * button, a linear form container, seven text inputs, two TextInputLayouts, two image views, a
 * scroll view and a switch. inflate builds the tree from a fixed layout identifier and calls bind.
 * bind resolves sixteen children by resource ID one after another, each only if the previous one
 * succeeded, and the first null aborts with an exception naming that ID. The binding only holds
 * the references it is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gartador.sip.R;

import androidx.viewbinding.ViewBindings;

public final class SettingsBinding {
    public final ConstraintLayout rootView;

    /**
     * Read from R.id.progress_frame and cast to FrameLayout. It is the first lookup, so its
     * absence is reported before any other.
     */
    public final FrameLayout progressFrame;
    /**
     * Read from R.id.submit_button, the same ID CredentialsBinding uses. Each binding searches
     * only its own inflated tree, so the two do not collide.
     */
    public final Button saveButton;
    public final LinearLayout formLayout;
    public final TextInputEditText nameInput;
    public final TextInputEditText emailInput;
    /**
     * emailLayout and phoneLayout are TextInputLayout containers read from R.id.emailLayout and
     * R.id.phoneLayout. They are bound separately from the edit texts read from R.id.emailInput
     * and R.id.phone_input.
     */
    public final TextInputLayout emailLayout;
    public final TextInputEditText phoneInput;
    public final TextInputLayout phoneLayout;
    public final TextInputEditText addressInput;
    /**
     * Read from R.id.password_input and cast to TextInputEditText.
     */
    public final TextInputEditText cityInput;
    public final TextInputEditText zipInput;
    public final TextInputEditText notesInput;
    /**
     * Read from R.id.logo and cast to ImageView.
     */
    public final ImageView avatarImage;
    /**
     * Read from R.id.icon_image and cast to ImageView.
     */
    public final ImageView iconImage;
    public final ScrollView scrollView;
    /**
     * Read from R.id.enable_switch and cast to SwitchMaterial. It is the last lookup in bind.
     */
    public final SwitchMaterial switchMaterial;

    /**
     * Assigns the fields in parameter order. Seven parameters share the TextInputEditText type, so
     * the argument order in bind must match this signature; a swap would still compile but bind
     * the wrong fields.
     */
    public SettingsBinding(
            ConstraintLayout rootView,
            FrameLayout progressFrame,
            Button saveButton,
            LinearLayout formLayout,
            TextInputEditText nameInput,
            TextInputEditText emailInput,
            TextInputLayout emailLayout,
            TextInputEditText phoneInput,
            TextInputLayout phoneLayout,
            TextInputEditText addressInput,
            TextInputEditText cityInput,
            TextInputEditText zipInput,
            TextInputEditText notesInput,
            ImageView avatarImage,
            ImageView iconImage,
            ScrollView scrollView,
            SwitchMaterial switchMaterial
    ) {
        this.rootView = rootView;
        this.progressFrame = progressFrame;
        this.saveButton = saveButton;
        this.formLayout = formLayout;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.addressInput = addressInput;
        this.cityInput = cityInput;
        this.zipInput = zipInput;
        this.notesInput = notesInput;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.scrollView = scrollView;
        this.switchMaterial = switchMaterial;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SettingsBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToRoot
    ) {
        // Inflates detached so the parent only supplies layout parameters, then adds the view when
        // attachToRoot is true. The add happens before bind, so the view stays attached if bind
        // throws.
        View root = inflater.inflate(2131558498, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsBinding bind(View rootView) {
        // id is reassigned before each lookup, so on failure it names the lookup that returned
        // null. The order runs from the progress frame and button through the form fields to the
        // images, the scroll view and the switch.
        int id = R.id.progress_frame;
        FrameLayout progressFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (progressFrame != null) {
            id = R.id.submit_button;
            Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (saveButton != null) {
                id = R.id.form_layout;
                LinearLayout formLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (formLayout != null) {
                    id = R.id.name_input;
                    TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                    if (nameInput != null) {
                        id = R.id.emailInput;
                        TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                        if (emailInput != null) {
                            id = R.id.emailLayout;
                            TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                            if (emailLayout != null) {
                                id = R.id.phone_input;
                                TextInputEditText phoneInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                                if (phoneInput != null) {
                                    id = R.id.phoneLayout;
                                    TextInputLayout phoneLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (phoneLayout != null) {
                                        id = R.id.address_input;
                                        TextInputEditText addressInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                                        if (addressInput != null) {
                                            id = R.id.password_input;
                                            TextInputEditText cityInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                                            if (cityInput != null) {
                                                id = R.id.zip_input;
                                                TextInputEditText zipInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                                                if (zipInput != null) {
                                                    id = R.id.notes_input;
                                                    TextInputEditText notesInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                                                    if (notesInput != null) {
                                                        id = R.id.logo;
                                                        ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (avatarImage != null) {
                                                            id = R.id.icon_image;
                                                            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (iconImage != null) {
                                                                id = R.id.scroll_view;
                                                                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                                                                if (scrollView != null) {
                                                                    id = R.id.enable_switch;
                                                                    SwitchMaterial switchMaterial = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
                                                                    if (switchMaterial != null) {
                                                                        // Reached only after all sixteen lookups succeed.
                                                                        // The cast then requires the root to be a
                                                                        // ConstraintLayout.
                                                                        return new SettingsBinding((ConstraintLayout) rootView,
                                                                                progressFrame, saveButton, formLayout, nameInput, emailInput,
                                                                                emailLayout, phoneInput, phoneLayout, addressInput, cityInput,
                                                                                zipInput, notesInput, avatarImage, iconImage, scrollView, switchMaterial);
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
        // For example, if R.id.zip_input is missing, the ten earlier lookups succeed, id ends as
        // R.id.zip_input, and the message reports its resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
