/*
 * Resolves the list_screen layout into a binding object with a ConstraintLayout root and twelve
 * typed children: three images, a frame, two further ConstraintLayouts, a title, a search field, a
 * card, a progress bar, a list and a linear progress indicator. inflate inflates the layout and
 * forwards its root to bind. bind finds each child by id in declaration order and either
 * constructs the binding or throws, naming the first id it could not find. Code using the screen
 * reads the fields directly after one bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import com.gartador.sip.R;

public final class ListScreenBinding {
  /**
   * Same type as panel and contentLayout, but this one is the root passed to bind, not a child
   * looked up by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * progressBar and progressIndicator are separate views under different ids, and both are
   * required.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  /**
   * Keeps the thirteen views exactly as given; bind supplies them in the parameter order.
   */
  public ListScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull FrameLayout frameContainer,
      @NonNull ImageView imageThird, @NonNull ConstraintLayout panel,
      @NonNull TextView titleText, @NonNull EditText searchInput,
      @NonNull MaterialCardView cardView, @NonNull ConstraintLayout contentLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull LinearProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.frameContainer = frameContainer;
    this.imageThird = imageThird;
    this.panel = panel;
    this.titleText = titleText;
    this.searchInput = searchInput;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.progressIndicator = progressIndicator;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the list_screen root instead of parent, which bind needs
    // to cast.
    View root = inflater.inflate(R.layout.list_screen, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null or addView throws; if bind then fails,
      // the view stays attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The id variable is written before each search so that, after a break, it still identifies
    // the failing view; views found earlier are dropped when a later one is missing.
    missingId: {
      id = R.id.image_first;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_second;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.image_third;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.panel;
      ConstraintLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root must be a ConstraintLayout or the
      // cast fails.
      return new ListScreenBinding((ConstraintLayout) rootView, imageFirst, imageSecond,
          frameContainer, imageThird, panel, titleText, searchInput, cardView, contentLayout,
          progressBar, recyclerView, progressIndicator);
    }
    // For a layout lacking search_input, the resource name for that id is what appears after the
    // fixed prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
