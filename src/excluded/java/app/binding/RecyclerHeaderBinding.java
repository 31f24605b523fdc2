/*
 * Holds typed references to the five child views of a header layout: an info panel, an image, a
 * list and two text lines, all found under a root view that already exists. bind looks each child
 * up by resource id in a fixed order and either builds the binding or fails on the first child
 * that is absent. The constructor only stores references and makes no checks of its own.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.views.ViewFinder;

import com.gartador.sip.R;

public final class RecyclerHeaderBinding {
  @NonNull
  public final View root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  public RecyclerHeaderBinding(@NonNull View root, @NonNull ConstraintLayout container,
      @NonNull ImageView imageView, @NonNull RecyclerView recyclerView,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.root = root;
    this.container = container;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  /**
   * Lookups go through ViewFinder.findChildView rather than ViewBindings. The root is stored as a
   * plain View without a cast, so any view type can serve as rootView.
   */
  @NonNull
  public static RecyclerHeaderBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.infoPanel;
      ConstraintLayout container = ViewFinder.findChildView(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView imageView = ViewFinder.findChildView(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewFinder.findChildView(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.primaryText;
      TextView primaryText = ViewFinder.findChildView(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = ViewFinder.findChildView(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new RecyclerHeaderBinding(rootView, container, imageView, recyclerView, primaryText,
          secondaryText);
    }
    // id still holds the id whose lookup failed, so getResourceName turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
