/*
 * Binds the player sheet layout to typed view references. inflate builds the layout and passes its
 * root to bind. bind finds all ten required children by id in a fixed order: icon, name, date,
 * progress bar, seek bar, the two duration texts and the three playback buttons. It either returns
 * a binding in which none of them is null or throws, naming the first id it could not find. The
 * binding keeps no other state, so the screen drives the views directly through the public fields.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.gartador.sip.R;

/**
 * Holds the ConstraintLayout root of the call-record player sheet (R.layout.player_dialog) and its
 * views. The name is the one the player screen knows it by.
 */
public final class MessageEntity {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDisplayname;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView tvCurrentDuration;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final ImageView ivReplay;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivForward;

  public MessageEntity(@NonNull ConstraintLayout root, @NonNull ImageView ivIcon, @NonNull TextView tvDisplayname, @NonNull TextView tvDate, @NonNull ProgressBar progressBar, @NonNull AppCompatSeekBar seekBar, @NonNull TextView tvCurrentDuration, @NonNull TextView tvDuration, @NonNull ImageView ivReplay, @NonNull ImageView ivPlayPause, @NonNull ImageView ivForward) {
    this.root = root;
    this.ivIcon = ivIcon;
    this.tvDisplayname = tvDisplayname;
    this.tvDate = tvDate;
    this.progressBar = progressBar;
    this.seekBar = seekBar;
    this.tvCurrentDuration = tvCurrentDuration;
    this.tvDuration = tvDuration;
    this.ivReplay = ivReplay;
    this.ivPlayPause = ivPlayPause;
    this.ivForward = ivForward;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessageEntity inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView gives the same result as
    // attaching directly. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.player_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageEntity bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. When a lookup returns null, the break carries the id
    // that failed out of the block to the message code below.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_displayname;
      TextView tvDisplayname = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayname == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      // The result is cast to the variable's type on assignment, so a view of another class under
      // seek_bar throws ClassCastException instead of being skipped.
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_current_duration;
      TextView tvCurrentDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDuration == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.iv_replay;
      ImageView ivReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivReplay == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_forward;
      ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or a subclass, since the cast is unchecked.
      return new MessageEntity((ConstraintLayout) rootView, ivIcon, tvDisplayname, tvDate, progressBar, seekBar, tvCurrentDuration, tvDuration, ivReplay, ivPlayPause, ivForward);
    }
    // Only a break reaches this point. The failing id becomes its full resource name, and a
    // NullPointerException carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
