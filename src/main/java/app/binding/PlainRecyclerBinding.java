/*
 * Wraps an existing root view and its RecyclerView with id recyclerView; bind fails with a
 * NullPointerException naming that id when the list is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.gartador.sip.R;

public final class PlainRecyclerBinding {
  @NonNull
  public final View root;

  @NonNull
  public final RecyclerView recyclerView;

  public PlainRecyclerBinding(@NonNull View root, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static PlainRecyclerBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so the failure path after it can still name the
    // id.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No cast is made, so any View type is accepted as the root.
      return new PlainRecyclerBinding(rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
