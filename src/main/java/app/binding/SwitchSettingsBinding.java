/*
 * Binds a settings layout rooted in a ConstraintLayout with two sections, a title, four switches
 * and two labels, all required and resolved by bind in a fixed order. Two further views, a
 * contacts switch and a Bluetooth block, are searched for by the constructor and left null when
 * the layout lacks them. inflate creates the switch_settings layout and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.gartador.sip.R;

public final class SwitchSettingsBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout sectionOne;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final LinearLayout sectionTwo;

  @NonNull
  public final SwitchMaterial switchOne;

  @NonNull
  public final SwitchMaterial switchTwo;

  @NonNull
  public final SwitchMaterial switchThree;

  @NonNull
  public final SwitchMaterial switchFour;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  /** The contacts sync switch and the Bluetooth row (shown on Android 12 and later). */
  public final SwitchMaterial switchContacts;

  public final LinearLayout bluetoothBlock;

  /**
   * Only the ten bound views come in as arguments. The two optional ones are found from root here,
   * so building the binding directly still fills them from the given root.
   */
  public SwitchSettingsBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout sectionOne,
      @NonNull TextView sectionTitle, @NonNull LinearLayout sectionTwo,
      @NonNull SwitchMaterial switchOne, @NonNull SwitchMaterial switchTwo,
      @NonNull SwitchMaterial switchThree, @NonNull SwitchMaterial switchFour,
      @NonNull TextView labelOne, @NonNull TextView labelTwo) {
    this.root = root;
    this.sectionOne = sectionOne;
    this.sectionTitle = sectionTitle;
    this.sectionTwo = sectionTwo;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.switchThree = switchThree;
    this.switchFour = switchFour;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    // root.findViewById searches every descendant and returns null for an absent id instead of
    // throwing, so a layout without these rows still binds.
    this.switchContacts = root.findViewById(R.id.switchContacts);
    this.bluetoothBlock = root.findViewById(R.id.bluetoothBlock);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SwitchSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because attaching is done through
    // parent.addView after a detached inflate.
    View root = inflater.inflate(R.layout.switch_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchSettingsBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.sectionOne;
      LinearLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.sectionTwo;
      LinearLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }

      // The four switches are checked in order from one to four, so a layout missing several of
      // them reports the lowest-numbered one.
      id = R.id.switchOne;
      SwitchMaterial switchOne = ViewBindings.findChildViewById(rootView, id);
      if (switchOne == null) {
        break missingId;
      }

      id = R.id.switchTwo;
      SwitchMaterial switchTwo = ViewBindings.findChildViewById(rootView, id);
      if (switchTwo == null) {
        break missingId;
      }

      id = R.id.switchThree;
      SwitchMaterial switchThree = ViewBindings.findChildViewById(rootView, id);
      if (switchThree == null) {
        break missingId;
      }

      id = R.id.switchFour;
      SwitchMaterial switchFour = ViewBindings.findChildViewById(rootView, id);
      if (switchFour == null) {
        break missingId;
      }

      id = R.id.labelOne;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.labelTwo;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine lookups pass; a root of another
      // type throws ClassCastException here.
      return new SwitchSettingsBinding((ConstraintLayout) rootView, sectionOne, sectionTitle,
          sectionTwo, switchOne, switchTwo, switchThree, switchFour, labelOne, labelTwo);
    }
    // The id left over from the failed step becomes the resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
