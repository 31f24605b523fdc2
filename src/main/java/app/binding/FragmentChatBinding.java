/*
 * Wraps the chat screen's views in one object whose fields never change. inflate builds
 * R.layout.fragment_chat and passes the root to bind. bind finds the message list, the sender
 * text, the senders button, the input field and the send button below that root. Callers keep the
 * result and reach the views through its fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.gartador.sip.R;

/**
 * Holds the ConstraintLayout root of R.layout.fragment_chat and the views the screen uses.
 */
public final class FragmentChatBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView senderText;

  @NonNull
  public final ImageView sendersButton;

  @NonNull
  public final EditText etInputMessage;

  @NonNull
  public final Button btSend;

  public FragmentChatBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView senderText, @NonNull ImageView sendersButton, @NonNull EditText etInputMessage, @NonNull Button btSend) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.senderText = senderText;
    this.sendersButton = sendersButton;
    this.etInputMessage = etInputMessage;
    this.btSend = btSend;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Each break leaves this block at the first missing view. The return inside it runs only when
    // all five views are found.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.senderText;
      TextView senderText = ViewBindings.findChildViewById(rootView, id);
      if (senderText == null) {
        break missingId;
      }

      id = R.id.sendersButton;
      ImageView sendersButton = ViewBindings.findChildViewById(rootView, id);
      if (sendersButton == null) {
        break missingId;
      }

      id = R.id.etInputMessage;
      EditText etInputMessage = ViewBindings.findChildViewById(rootView, id);
      if (etInputMessage == null) {
        break missingId;
      }

      id = R.id.btSend;
      Button btSend = ViewBindings.findChildViewById(rootView, id);
      if (btSend == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another view type fails here with
      // ClassCastException, not with the missing-id error.
      return new FragmentChatBinding((ConstraintLayout) rootView, recyclerView, senderText, sendersButton, etInputMessage, btSend);
    }
    // Example: if every view is present except btSend, the message ends in the resource name for
    // btSend, of the form package:id/btSend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
