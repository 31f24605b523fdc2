/*
 * Binds the forgot-password layout to typed view references. inflate builds the layout and passes
 * its root to bind. bind finds the four required children in a fixed order, then either returns a
 * binding with none of them null or throws, naming the first missing id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.gartador.sip.R;

/**
 * Holds the ScrollView root of R.layout.login_forgot and the views the screen uses.
 */
public final class LoginForgotBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final FrameLayout logoTextLayout;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Button backButton;

  public LoginForgotBinding(@NonNull ScrollView rootView, @NonNull FrameLayout logoTextLayout, @NonNull EditText etNumber, @NonNull Button submitButton, @NonNull Button backButton) {
    this.rootView = rootView;
    this.logoTextLayout = logoTextLayout;
    this.etNumber = etNumber;
    this.submitButton = submitButton;
    this.backButton = backButton;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginForgotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand when attachToParent is true, which
    // needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.login_forgot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginForgotBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the latest lookup, so a break leaves this block with the id that returned null.
    missingId: {
      id = R.id.logo_text_layout;
      FrameLayout logoTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoTextLayout == null) {
        break missingId;
      }

      id = R.id.et_number;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The unchecked cast requires the root to be a ScrollView or a subclass; another root class
      // throws ClassCastException.
      return new LoginForgotBinding((ScrollView) rootView, logoTextLayout, etNumber, submitButton, backButton);
    }
    // Only a break reaches here. The missing id is turned into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
