/*
 * View binding for fragment_start_permissions: inflate inflates the layout and hands the root to
 * bind, which finds the button, the list and the text view by ID and throws NullPointerException
 * naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.gartador.sip.R;

/**
 * Holds the ConstraintLayout root of R.layout.fragment_start_permissions and the three views the
 * start permissions screen uses.
 */
public final class CrmChatDaoImpl {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final RecyclerView rvPermissions;

  @NonNull
  public final TextView alertContainer;

  /**
   * Stores the views as given; no lookups or checks happen here.
   */
  public CrmChatDaoImpl(@NonNull ConstraintLayout rootView, @NonNull Button btnClose,
      @NonNull RecyclerView rvPermissions, @NonNull TextView alertContainer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rvPermissions = rvPermissions;
    this.alertContainer = alertContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrmChatDaoImpl inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent but without attaching, so the parent's layout params apply; the view is
    // added only when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_start_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrmChatDaoImpl bind(@NonNull View rootView) {
    // id keeps the last ID tried, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rv_permissions;
      RecyclerView rvPermissions = ViewBindings.findChildViewById(rootView, id);
      if (rvPermissions == null) {
        break missingId;
      }

      id = R.id.alert_container;
      TextView alertContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CrmChatDaoImpl((ConstraintLayout) rootView, btnClose, rvPermissions, alertContainer);
    }
    // getResourceName gives the package:id/name form, e.g. a missing alert_container ends the
    // message with :id/alert_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
