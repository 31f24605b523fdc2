/*
 * Binds the manage members layout, a ConstraintLayout holding a RecyclerView and a ProgressBar.
 * inflate creates the tree and calls bind, which finds the list and then the progress bar, or
 * throws naming whichever is missing first.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.gartador.sip.R;

/**
 * Holds the ConstraintLayout root of R.layout.fragment_manage_members: the members list and its
 * progress indicator.
 */
public final class ManageMembersBinding {
  /**
   * Named root rather than rootView; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progressBar;

  public ManageMembersBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView list, @NonNull ProgressBar progressBar) {
    this.root = root;
    this.list = list;
    this.progressBar = progressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ManageMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so addView below is the only place the tree joins the parent.
    View root = inflater.inflate(R.layout.fragment_manage_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageMembersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both views are absent, id stays R.id.list and the message names the list.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      return new ManageMembersBinding((ConstraintLayout) rootView, list, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
