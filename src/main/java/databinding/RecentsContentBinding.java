/*
 * Binds the recents list part of the tab: bind finds the RecyclerView and then the empty
 * placeholder under the given view and returns them, or throws naming the first missing id. It has
 * no inflate method, so it works only on a tree inflated elsewhere.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.gartador.sip.R;

/**
 * The recents list part of R.layout.fragment_tab_recents: the call list and the placeholder shown
 * while it is empty. Bound on the tab's root view.
 */
public final class RecentsContentBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyPlaceholder;

  /**
   * Keeps rootView as a plain View, so no cast is needed and any ancestor holding both ids will
   * do.
   */
  public RecentsContentBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView,
      @NonNull TextView emptyPlaceholder) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyPlaceholder = emptyPlaceholder;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentsContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Checked after the list, so with both absent the error names recycler_view.
      id = R.id.empty_placeholder;
      TextView emptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaceholder == null) {
        break missingId;
      }

      return new RecentsContentBinding(rootView, recyclerView, emptyPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
