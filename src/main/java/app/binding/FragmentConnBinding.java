/*
 * Gives the connection settings screen typed access to its seek bar, percent label and switch.
 * inflate creates the views from R.layout.fragment_conn and passes the root to bind, which finds
 * the three views and stores them with the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import com.gartador.sip.R;

/**
 * Holds the LinearLayoutCompat root of R.layout.fragment_conn and the views the screen uses, each found once by bind.
 */
public final class FragmentConnBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final SwitchCompat checkSwitch;

  public FragmentConnBinding(@NonNull LinearLayoutCompat root, @NonNull SeekBar seekBar, @NonNull TextView percentText, @NonNull SwitchCompat checkSwitch) {
    this.root = root;
    this.seekBar = seekBar;
    this.percentText = percentText;
    this.checkSwitch = checkSwitch;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static FragmentConnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind works on the layout's own root. The parent only supplies layout
    // params and is added to by hand when attachToParent is true, which then needs it non-null.
    View root = inflater.inflate(R.layout.fragment_conn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order seek_bar, percent_text, check_switch. The first null one breaks
    // out with id still naming it.
    missingId: {
      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.percent_text;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.check_switch;
      SwitchCompat checkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (checkSwitch == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root must be a LinearLayoutCompat or
      // this cast throws.
      return new FragmentConnBinding((LinearLayoutCompat) rootView, seekBar, percentText, checkSwitch);
    }
    // getResourceName turns the numeric id into a readable name for the message, for example
    // package:id/percent_text when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
