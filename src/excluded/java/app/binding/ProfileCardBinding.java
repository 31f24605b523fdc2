/*
 * Wraps the profile_card layout as one object whose final fields point at its button, five text
 * views, image and divider. Callers either inflate a fresh tree with inflate, which delegates to
 * bind, or pass an existing root straight to bind. Both routes reach the constructor only after
 * every lookup succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.R;

public final class ProfileCardBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final View divider;

  /**
   * Assigns the views as received; nothing here checks their ids or types, so bypassing bind gives
   * no guarantee they come from one layout.
   */
  public ProfileCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAction, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull TextView textFour, @NonNull ImageView imageIcon,
      @NonNull TextView textFive, @NonNull View divider) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.imageIcon = imageIcon;
    this.textFive = textFive;
    this.divider = divider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the card's root, which bind needs, instead of
    // parent; the parent is still used for layout parameters.
    View root = inflater.inflate(R.layout.profile_card, parent, false);
    if (attachToParent) {
      // addView on a null parent would throw, so attachToParent true needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Eight lookups run in a fixed order, button first and divider last; each failure breaks out
    // with id already set, so only the earliest missing view is reported.
    missingId: {
      id = R.id.button_profile;
      MaterialButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_four;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_five;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the cast demands a ConstraintLayout
      // root.
      return new ProfileCardBinding((ConstraintLayout) rootView, buttonAction, textOne, textTwo,
          textThree, textFour, imageIcon, textFive, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message ends with the resource name;
    // for example, a missing text_three gives a name ending in id/text_three.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
