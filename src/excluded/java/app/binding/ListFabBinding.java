/*
 * Holds typed references to the views of the list_fab layout, so callers look each one up only
 * once. inflate builds the layout from resources, optionally adds it to a parent, and hands the
 * new root to bind. bind finds each child by id and either returns a filled binding or throws,
 * naming the first id it could not find. Every field is final and set only in the constructor, so
 * one binding always describes one view tree.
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

import app.R;

public final class ListFabBinding {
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
   * Stores the root and each child as given, without checking them; bind is the path that confirms
   * every view exists before calling this.
   */
  public ListFabBinding(@NonNull CoordinatorLayout rootView, @NonNull EditText inputEdit,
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
  public static ListFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, while
    // the parent still supplies layout parameters; attaching is done separately below.
    View root = inflater.inflate(R.layout.list_fab, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFabBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A break out of this labelled block skips the return and falls through to the throw, with id
    // still holding the id that failed; for example, if input_edit is found but fab_action is not,
    // the message names fab_action.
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

      // The cast requires the root passed in to be a CoordinatorLayout; any other view type throws
      // ClassCastException here, after all children were found.
      return new ListFabBinding((CoordinatorLayout) rootView, inputEdit, fabAction, imageIcon,
          frameContainer, recyclerView, contentLayout, dividerView);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the error is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
