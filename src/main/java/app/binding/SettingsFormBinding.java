/*
 * Wraps the settings_form layout: a LinearLayoutCompat root with a button, a text input, a switch
 * and two text views, all held in final fields. inflate produces the view tree and delegates to
 * bind. bind looks the five children up by id and only then calls the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

import com.gartador.sip.R;

public final class SettingsFormBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final SwitchMaterial switchToggle;

  @NonNull
  public final TextView textPrimary;

  @NonNull
  public final TextView textSecondary;

  /**
   * Copies the references unchanged; bind is where their presence is checked.
   */
  public SettingsFormBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton buttonAction, @NonNull TextInputEditText inputText,
      @NonNull SwitchMaterial switchToggle, @NonNull TextView textPrimary,
      @NonNull TextView textSecondary) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.inputText = inputText;
    this.switchToggle = switchToggle;
    this.textPrimary = textPrimary;
    this.textSecondary = textSecondary;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes inflate return the layout root, which bind then casts
    // to LinearLayoutCompat.
    View root = inflater.inflate(R.layout.settings_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any addView, so a failed bind leaves the view already added to parent.
    return bind(root);
  }

  @NonNull
  public static SettingsFormBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Five lookups run in field order; id always holds the one last attempted, which the throw
    // below names.
    missingId: {
      id = R.id.button_action;
      MaterialButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.settings_input;
      TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.switch_toggle;
      // The result is assigned to SwitchMaterial, so a different view type under switch_toggle
      // fails with ClassCastException rather than the missing-view error.
      SwitchMaterial switchToggle = ViewBindings.findChildViewById(rootView, id);
      if (switchToggle == null) {
        break missingId;
      }

      id = R.id.text_primary;
      TextView textPrimary = ViewBindings.findChildViewById(rootView, id);
      if (textPrimary == null) {
        break missingId;
      }

      id = R.id.text_secondary;
      TextView textSecondary = ViewBindings.findChildViewById(rootView, id);
      if (textSecondary == null) {
        break missingId;
      }

      // The root view must be a LinearLayoutCompat; any other root type makes this cast throw.
      return new SettingsFormBinding((LinearLayoutCompat) rootView, buttonAction, inputText,
          switchToggle, textPrimary, textSecondary);
    }
    // For example, a layout without text_secondary passes four checks and then reports that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
