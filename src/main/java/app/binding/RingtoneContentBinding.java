/*
 * Binds the ringtone content view. inflate builds R.layout.ringtone_content, and bind finds the
 * ringtone text, the enable switch, a clear control and a list below the ConstraintLayout root.
 * The clear control is typed as a TextView, so any TextView subclass under clear_button is
 * accepted.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.gartador.sip.R;

/**
 * Holds the ConstraintLayout root of R.layout.ringtone_content and the views the screen uses, each found once by bind.
 */
public final class RingtoneContentBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView ringtoneText;

  @NonNull
  public final SwitchCompat enabledSwitch;

  @NonNull
  public final TextView clearButton;

  @NonNull
  public final RecyclerView recyclerView;

  public RingtoneContentBinding(@NonNull ConstraintLayout root, @NonNull TextView ringtoneText, @NonNull SwitchCompat enabledSwitch, @NonNull TextView clearButton, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.ringtoneText = ringtoneText;
    this.enabledSwitch = enabledSwitch;
    this.clearButton = clearButton;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RingtoneContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the root is returned as is. The parent is given for layout params
    // and, when attachToParent is true, must be non-null for addView.
    View root = inflater.inflate(R.layout.ringtone_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingtoneContentBinding bind(@NonNull View rootView) {
    int id;
    // The lookups go ringtone_text, enabled_switch, clear_button, recycler_view. The first null
    // ends the block with id naming it.
    missingId: {
      id = R.id.ringtone_text;
      TextView ringtoneText = ViewBindings.findChildViewById(rootView, id);
      if (ringtoneText == null) {
        break missingId;
      }

      id = R.id.enabled_switch;
      SwitchCompat enabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitch == null) {
        break missingId;
      }

      id = R.id.clear_button;
      // A view found under clear_button that is not a TextView fails here with ClassCastException,
      // not with the missing-id message.
      TextView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RingtoneContentBinding((ConstraintLayout) rootView, ringtoneText, enabledSwitch, clearButton, recyclerView);
    }
    // Example: a layout without enabled_switch gives a message ending in its resource name, of the
    // form package:id/enabled_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
