/*
 * Gives the fab_list layout a typed handle: one CoordinatorLayout root and seven child views held
 * in final fields. inflate builds the tree from R.layout.fab_list, may add it to a parent, then
 * calls bind. bind checks the children by id in a fixed order and builds the binding only if all
 * seven are present. A missing child ends the call with an exception naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.gartador.sip.R;

public final class FabListBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final FloatingActionButton fabAction;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View dividerView;

  /**
   * Performs no checks; the fields keep whatever views are passed, so correct contents depend on
   * bind or another caller supplying matching views.
   */
  public FabListBinding(@NonNull CoordinatorLayout rootView, @NonNull EditText inputEdit,
      @NonNull FloatingActionButton fabAction, @NonNull ImageView imageIcon,
      @NonNull FrameLayout frameContainer, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout contentLayout, @NonNull View dividerView) {
    this.rootView = rootView;
    this.inputEdit = inputEdit;
    this.fabAction = fabAction;
    this.imageIcon = imageIcon;
    this.frameContainer = frameContainer;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach off lets inflate hand back the inflated root; if it were true, inflate would
    // return parent and bind would receive parent instead.
    View root = inflater.inflate(R.layout.fab_list, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws from addView before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Every lookup stores its id first, so the code after the block can name whichever check broke
    // out.
    missingId: {
      id = R.id.input_edit;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.fab_action;
      FloatingActionButton fabAction = ViewBindings.findChildViewById(rootView, id);
      if (fabAction == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      // Assigning the result to a FrameLayout variable throws ClassCastException if the view under
      // this id is of another type.
      id = R.id.progress;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.list_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Only reached with all seven children non-null; rootView must itself be a
      // CoordinatorLayout.
      return new FabListBinding((CoordinatorLayout) rootView, inputEdit, fabAction, imageIcon,
          frameContainer, recyclerView, contentLayout, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the full resource name, such as one ending in id/recycler_view when that list is
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
