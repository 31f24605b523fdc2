/*
 * Binds a list layout with a search field, a RecyclerView, a progress bar and a floating action
 * button under a CoordinatorLayout. inflate builds the tree and passes it to bind. bind looks up
 * the four views in order and returns the filled binding, or throws a NullPointerException naming
 * the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.gartador.sip.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the CoordinatorLayout root of R.layout.proto_wt_list_fab (a searchable list with a FAB) and
 * the views the user picker uses.
 */
public final class ProtoWtListFabBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FloatingActionButton fabAction;

  /**
   * Takes views that were already found; only bind checks that each exists before calling this.
   */
  public ProtoWtListFabBinding(@NonNull CoordinatorLayout root, @NonNull EditText inputEditText, @NonNull RecyclerView rvContent,
      @NonNull ProgressBar progressBar, @NonNull FloatingActionButton fabAction) {
    this.root = root;
    this.inputEditText = inputEditText;
    this.rvContent = rvContent;
    this.progressBar = progressBar;
    this.fabAction = fabAction;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProtoWtListFabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; with attachToParent true, addView attaches the
    // tree before bind runs.
    View root = inflater.inflate(R.layout.proto_wt_list_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtoWtListFabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go input field, list, progress bar, FAB; id is set before each, so a break leaves
      // the missing one.
      id = R.id.input_edit_text;
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }
      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }
      // R.id.progress_bar is also looked up by ManageMembersBinding; each bind searches only under
      // its own root, so the two do not mix.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.fab_action;
      FloatingActionButton fabAction = ViewBindings.findChildViewById(rootView, id);
      if (fabAction == null) {
        break missingId;
      }
      // The cast needs the layout's top view to be a CoordinatorLayout.
      return new ProtoWtListFabBinding((CoordinatorLayout) rootView, inputEditText, rvContent, progressBar, fabAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
