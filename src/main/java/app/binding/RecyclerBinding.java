/*
 * Pairs a root view with the RecyclerView found under id recyclerView. bind either returns the
 * pair or throws naming the missing id, and the constructor stores whatever it is given.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.gartador.sip.R;

public final class RecyclerBinding {
  @NonNull
  public final View root;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerBinding(@NonNull View root, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static RecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root stays a plain View, so bind never fails on its type.
      return new RecyclerBinding(rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
