/*
 * Binds the login layout that shows a title, a subtitle and two options, each with its own title,
 * image and button. inflate builds the tree and hands it to bind. bind looks up the eight views in
 * order and either builds the binding or throws naming the first id it missed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.gartador.sip.R;

/**
 * Holds the LinearLayout root of R.layout.login_where_to_look and the views the screen uses.
 */
public final class LoginWhereToLookBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView firstOptionTitle;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final Button firstOptionButton;

  @NonNull
  public final TextView secondOptionTitle;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final Button secondOptionButton;

  /**
   * Fields are assigned straight from the arguments; bind is the caller that checks none is null
   * first.
   */
  public LoginWhereToLookBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView firstOptionTitle, @NonNull ImageView firstImage, @NonNull Button firstOptionButton, @NonNull TextView secondOptionTitle, @NonNull ImageView secondImage, @NonNull Button secondOptionButton) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.firstOptionTitle = firstOptionTitle;
    this.firstImage = firstImage;
    this.firstOptionButton = firstOptionButton;
    this.secondOptionTitle = secondOptionTitle;
    this.secondImage = secondImage;
    this.secondOptionButton = secondOptionButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginWhereToLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate, so the tree is added at most once, by addView
    // below; the parent, when given, only sets layout params.
    View root = inflater.inflate(R.layout.login_where_to_look, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginWhereToLookBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in the order of the fields; each sets id first, so a break leaves the
    // failed one behind.
    missingId: {
      // Generic ids such as title and subtitle can occur in other layouts too; the lookup searches
      // only under rootView, so only this tree's views are found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.first_option_title;
      TextView firstOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionTitle == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.first_option_button;
      Button firstOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionButton == null) {
        break missingId;
      }

      id = R.id.second_option_title;
      TextView secondOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionTitle == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.second_option_button;
      Button secondOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionButton == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      return new LoginWhereToLookBinding((LinearLayout) rootView, title, subtitle, firstOptionTitle, firstImage, firstOptionButton, secondOptionTitle, secondImage, secondOptionButton);
    }
    // Turns the failed id into its resource name, for example package:id/second_image when only
    // the second image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
