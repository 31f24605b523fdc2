/*
 * Binds the scanner layout, whose camera PreviewView, ViewFinderView overlay and progress
 * FrameLayout sit under a ConstraintLayout root. inflate builds the tree and calls bind. bind
 * looks the three views up in a fixed order and returns a binding, or throws a
 * NullPointerException naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.gartador.sip.R;
import com.gartador.sip.ui.screen.login.scanner.widget.ViewFinderView;

/**
 * Holds the ConstraintLayout root of R.layout.login_scanner: the camera preview, the finder frame
 * and the progress layer.
 */
public final class LoginScannerBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * A view type from the app's own scanner package; a view of another class under this id makes
   * the typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ViewFinderView frameView;

  @NonNull
  public final FrameLayout progressLayout;

  public LoginScannerBinding(@NonNull ConstraintLayout rootView, @NonNull PreviewView viewFinder, @NonNull ViewFinderView frameView, @NonNull FrameLayout progressLayout) {
    this.rootView = rootView;
    this.viewFinder = viewFinder;
    this.frameView = frameView;
    this.progressLayout = progressLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only shapes layout params; attaching is left to addView.
    View root = inflater.inflate(R.layout.login_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginScannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order viewFinder, frameView, progressLayout decides which id the error names
      // when several are missing.
      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      id = R.id.frameView;
      ViewFinderView frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      return new LoginScannerBinding((ConstraintLayout) rootView, viewFinder, frameView, progressLayout);
    }
    // Reached only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
