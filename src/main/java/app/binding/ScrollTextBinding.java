/*
 * Binds a ScrollView root holding one TextView; inflate builds the scroll_text layout and passes
 * it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.gartador.sip.R;

public final class ScrollTextBinding {
  @NonNull
  public final ScrollView root;

  @NonNull
  public final TextView textView;

  public ScrollTextBinding(@NonNull ScrollView root, @NonNull TextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ScrollTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with the parent supplying layout params. If attachToParent is true and
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.scroll_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The TextView is resolved first and the root is then cast to ScrollView, so a root of a
      // different type throws ClassCastException.
      return new ScrollTextBinding((ScrollView) rootView, textView);
    }
    // The failing id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
