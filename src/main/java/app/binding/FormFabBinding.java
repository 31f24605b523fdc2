/*
 * Binds the form_fab layout: a CoordinatorLayout root with two frames, a text input and its
 * TextInputLayout, a floating action button, four images, a progress bar and a title. inflate
 * turns the layout resource into views and passes the root to bind. bind resolves the eleven
 * children by id, one after another, and builds the binding through the constructor only when none
 * is missing. Callers then read the public final fields or getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.gartador.sip.R;

public final class FormFabBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout frameFirst;

  @NonNull
  public final FrameLayout frameSecond;

  /**
   * The editable field; inputLayout below is bound separately, and both are required.
   */
  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final FloatingActionButton fabAction;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Each parameter lands in the field of the same name, in the order bind passes them.
   */
  public FormFabBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout frameFirst,
      @NonNull FrameLayout frameSecond, @NonNull TextInputEditText inputText,
      @NonNull FloatingActionButton fabAction, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull ImageView imageThree, @NonNull ImageView imageFour,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout inputLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.frameFirst = frameFirst;
    this.frameSecond = frameSecond;
    this.inputText = inputText;
    this.fabAction = fabAction;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.progressBar = progressBar;
    this.inputLayout = inputLayout;
    this.titleText = titleText;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is form_fab's own root, which is what bind
    // casts.
    View root = inflater.inflate(R.layout.form_fab, parent, false);
    if (attachToParent) {
      // Because adding happens only after inflation, a null parent is fine when attachToParent is
      // false but throws here when it is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFabBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Eleven lookups run one after another; the first null leaves the block, so later ids are
    // never searched once one fails.
    missingId: {
      id = R.id.frame_first;
      FrameLayout frameFirst = ViewBindings.findChildViewById(rootView, id);
      if (frameFirst == null) {
        break missingId;
      }

      id = R.id.frame_second;
      FrameLayout frameSecond = ViewBindings.findChildViewById(rootView, id);
      if (frameSecond == null) {
        break missingId;
      }

      id = R.id.input_text;
      // Assigning to TextInputEditText adds an implicit cast, so a plain EditText under input_text
      // would throw ClassCastException rather than report a missing view.
      TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.fab_action;
      FloatingActionButton fabAction = ViewBindings.findChildViewById(rootView, id);
      if (fabAction == null) {
        break missingId;
      }

      id = R.id.image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.image_three;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.image_four;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.form_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All eleven references are known to be non-null here; the cast requires the root to be a
      // CoordinatorLayout.
      return new FormFabBinding((CoordinatorLayout) rootView, frameFirst, frameSecond, inputText,
          fabAction, imageOne, imageTwo, imageThree, imageFour, progressBar, inputLayout, titleText);
    }
    // For example, if image_three is absent, id equals R.id.image_three at the break and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
