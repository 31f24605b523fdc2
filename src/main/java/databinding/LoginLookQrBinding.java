/*
 * Binds the QR instruction layout. inflate creates the tree and passes it to bind, which finds the
 * image and then the option button and builds the binding, or throws naming the first of them that
 * is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.gartador.sip.R;

/**
 * Holds the LinearLayout root of R.layout.login_look_qr and the views the screen uses.
 */
public final class LoginLookQrBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button optionButton;

  /**
   * Stores the views as given; use bind to have them looked up and checked.
   */
  public LoginLookQrBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull Button optionButton) {
    this.rootView = rootView;
    this.image = image;
    this.optionButton = optionButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginLookQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; addView below attaches the tree when asked.
    View root = inflater.inflate(R.layout.login_look_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginLookQrBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so with both views absent the error names R.id.image, the
    // first one tried.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.option_button;
      Button optionButton = ViewBindings.findChildViewById(rootView, id);
      if (optionButton == null) {
        break missingId;
      }

      return new LoginLookQrBinding((LinearLayout) rootView, image, optionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
