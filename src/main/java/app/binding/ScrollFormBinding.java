/*
 * Connects the scroll_form layout to code through a ScrollView root and eleven child views: a
 * button, two text inputs, an icon, a frame, a divider and five text views. inflate builds the
 * tree and hands it to bind. bind finds the children in the order the constructor takes them and
 * stops at the first one absent. The result's final fields keep pointing at the same views for its
 * whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.gartador.sip.R;

public final class ScrollFormBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final EditText inputFirst;

  @NonNull
  public final EditText inputSecond;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  /**
   * Nothing is validated here; a caller using the constructor directly must supply views that
   * match the layout.
   */
  public ScrollFormBinding(@NonNull ScrollView rootView, @NonNull Button buttonAction,
      @NonNull EditText inputFirst, @NonNull EditText inputSecond, @NonNull ImageView imageIcon,
      @NonNull FrameLayout frameContainer, @NonNull View dividerView, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull TextView textThree, @NonNull TextView textFour,
      @NonNull TextView textFive) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.inputFirst = inputFirst;
    this.inputSecond = inputSecond;
    this.imageIcon = imageIcon;
    this.frameContainer = frameContainer;
    this.dividerView = dividerView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the ScrollView, not parent, comes back for bind.
    View root = inflater.inflate(R.layout.scroll_form, parent, false);
    // A true flag with a null parent throws from addView; a false flag never touches parent after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run button_submit, then the two inputs, then form_icon through form_text_five; the
    // first null ends the search.
    missingId: {
      id = R.id.button_submit;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.input_first;
      EditText inputFirst = ViewBindings.findChildViewById(rootView, id);
      if (inputFirst == null) {
        break missingId;
      }

      id = R.id.input_second;
      EditText inputSecond = ViewBindings.findChildViewById(rootView, id);
      if (inputSecond == null) {
        break missingId;
      }

      id = R.id.form_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.form_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // dividerView is typed only as View, so any view type under form_divider is accepted.
      id = R.id.form_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.form_text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.form_text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.form_text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.form_text_four;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.form_text_five;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      // Every child is non-null at this point; the root must be a ScrollView for the cast to pass.
      return new ScrollFormBinding((ScrollView) rootView, buttonAction, inputFirst, inputSecond,
          imageIcon, frameContainer, dividerView, textOne, textTwo, textThree, textFour, textFive);
    }
    // If form_text_two alone is missing, the lookups before it succeed, id equals
    // R.id.form_text_two at the break, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
