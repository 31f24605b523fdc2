/*
 * Binds a screen with a logo, a privacy text, and help and login buttons. inflate builds
 * R.layout.login_welcome and passes the root to bind. bind finds the four views and returns them
 * with the root in one object whose fields never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.gartador.sip.R;

/**
 * Holds the ConstraintLayout root of R.layout.login_welcome and the views the screen uses.
 */
public final class LoginWelcomeBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView welcomePrivacy;

  @NonNull
  public final Button btnHelp;

  @NonNull
  public final Button btnLogin;

  public LoginWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo, @NonNull TextView welcomePrivacy, @NonNull Button btnHelp, @NonNull Button btnLogin) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.welcomePrivacy = welcomePrivacy;
    this.btnHelp = btnHelp;
    this.btnLogin = btnLogin;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the inflated root rather than the parent.
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.login_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // Each of the four lookups stores its id first, so the failure path below knows which lookup
    // broke out.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.welcome_privacy;
      TextView welcomePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (welcomePrivacy == null) {
        break missingId;
      }

      id = R.id.btn_help;
      Button btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      // Needs the root to be a ConstraintLayout; any other type throws ClassCastException here.
      return new LoginWelcomeBinding((ConstraintLayout) rootView, ivLogo, welcomePrivacy, btnHelp, btnLogin);
    }
    // Example: if btn_help is absent, btn_login is never looked up and the message names btn_help.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
