/*
 * Binds a screen holding a logo image and a logo text block. inflate builds R.layout.login_splash,
 * and bind finds both views below the ConstraintLayout root and keeps them with it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.gartador.sip.R;

/**
 * Holds the ConstraintLayout root of R.layout.login_splash and the views the screen uses.
 */
public final class LoginSplashBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final FrameLayout logoTextLayout;

  public LoginSplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo, @NonNull FrameLayout logoTextLayout) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.logoTextLayout = logoTextLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. The parent is used only for layout params and is added to by hand if
    // asked, so attachToParent true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.login_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSplashBinding bind(@NonNull View rootView) {
    int id;
    // iv_logo is checked first, then logo_text_layout. A break leaves id on whichever one was not
    // found.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.logo_text_layout;
      FrameLayout logoTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoTextLayout == null) {
        break missingId;
      }

      return new LoginSplashBinding((ConstraintLayout) rootView, ivLogo, logoTextLayout);
    }
    // Reached only through a break. The resource name read here lets the message name the missing
    // view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
