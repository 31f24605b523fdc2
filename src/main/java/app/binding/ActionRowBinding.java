/*
 * Ties the action_row layout to five typed child references plus its LinearLayout root. inflate
 * creates the tree and always passes it to bind. bind finds the button, icon and three text views
 * by id and fails on the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.gartador.sip.R;

public final class ActionRowBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textDetail;

  /**
   * Takes views that are already located; bind is the caller that makes sure each one exists.
   */
  public ActionRowBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAction,
      @NonNull AppCompatImageView imageIcon, @NonNull TextView textTitle,
      @NonNull TextView textSubtitle, @NonNull TextView textDetail) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.imageIcon = imageIcon;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textDetail = textDetail;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means inflate returns the row itself rather than parent, so bind receives the
    // right root.
    View root = inflater.inflate(R.layout.action_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs whether or not the row was attached, so a missing child fails even after addView has
    // put the row into parent.
    return bind(root);
  }

  @NonNull
  public static ActionRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The button is checked first, so if both the button and text_detail are missing the error
      // names button_row_action.
      id = R.id.button_row_action;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.row_icon;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_detail;
      TextView textDetail = ViewBindings.findChildViewById(rootView, id);
      if (textDetail == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new ActionRowBinding((LinearLayout) rootView, buttonAction, imageIcon, textTitle,
          textSubtitle, textDetail);
    }
    // id still holds the value set just before the failing check, and that is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
