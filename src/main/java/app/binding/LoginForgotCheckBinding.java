/*
 * Binds a screen with a logo block, a code field and confirm and back buttons, all below a
 * ScrollView root. inflate builds R.layout.login_forgot_check and hands the root to bind, which
 * finds the four views in turn and returns them in one object.
 */
package app.binding;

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
 * Holds the ScrollView root of R.layout.login_forgot_check and the views the screen uses.
 */
public final class LoginForgotCheckBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final FrameLayout logoTextLayout;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnBack;

  public LoginForgotCheckBinding(@NonNull ScrollView rootView, @NonNull FrameLayout logoTextLayout, @NonNull EditText etCode, @NonNull Button btnConfirm, @NonNull Button btnBack) {
    this.rootView = rootView;
    this.logoTextLayout = logoTextLayout;
    this.etCode = etCode;
    this.btnConfirm = btnConfirm;
    this.btnBack = btnBack;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginForgotCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the result is the layout's own root. When attachToParent is
    // true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.login_forgot_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginForgotCheckBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in a fixed order, and id always names the one being tried, so a break
    // reports the first view that is missing.
    missingId: {
      id = R.id.logo_text_layout;
      FrameLayout logoTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoTextLayout == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The ScrollView cast has no check, so the layout's root must be a ScrollView.
      return new LoginForgotCheckBinding((ScrollView) rootView, logoTextLayout, etCode, btnConfirm, btnBack);
    }
    // Example: if et_code is absent, the search stops there and the exception names et_code, even
    // if the buttons are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
