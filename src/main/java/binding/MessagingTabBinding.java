/*
 * Binds the chat list layout's header to typed view references. inflate builds the layout and
 * passes its root to bind. bind finds the app bar, toolbar, registration status icon, avatar views
 * and secondary FAB in a fixed order, then either returns a binding in which none of them is null
 * or throws, naming the first missing id. Views of this layout that are not listed here stay
 * unbound by this class.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import com.gartador.sip.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the CoordinatorLayout root of R.layout.chat_list_fragment and the header views the
 * messaging tab uses; the list, filter chips and FAB menu are bound by FabRecyclerBinding.
 */
public final class MessagingTabBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView ivRegStatus;

  @NonNull
  public final ImageView profileAvatar;

  @NonNull
  public final ImageView profileFirstLettersBg;

  @NonNull
  public final TextView profileFirstLetters;

  @NonNull
  public final FloatingActionButton secondaryFab;

  public MessagingTabBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull Toolbar toolbar,
      @NonNull ImageView ivRegStatus, @NonNull ImageView profileAvatar, @NonNull ImageView profileFirstLettersBg,
      @NonNull TextView profileFirstLetters, @NonNull FloatingActionButton secondaryFab) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.ivRegStatus = ivRegStatus;
    this.profileAvatar = profileAvatar;
    this.profileFirstLettersBg = profileFirstLettersBg;
    this.profileFirstLetters = profileFirstLetters;
    this.secondaryFab = secondaryFab;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagingTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added afterwards only when asked. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.chat_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagingTabBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the latest lookup, so the break below any failed lookup leaves the block
    // with the id that was not found.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.iv_reg_status;
      ImageView ivRegStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivRegStatus == null) {
        break missingId;
      }
      id = R.id.profile_avatar;
      ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }
      id = R.id.profile_first_letters_bg;
      ImageView profileFirstLettersBg = ViewBindings.findChildViewById(rootView, id);
      if (profileFirstLettersBg == null) {
        break missingId;
      }
      id = R.id.profile_first_letters;
      TextView profileFirstLetters = ViewBindings.findChildViewById(rootView, id);
      if (profileFirstLetters == null) {
        break missingId;
      }
      id = R.id.secondaryFab;
      // A view of another class under this id throws ClassCastException at this assignment.
      FloatingActionButton secondaryFab = ViewBindings.findChildViewById(rootView, id);
      if (secondaryFab == null) {
        break missingId;
      }
      // The unchecked cast requires the root to be a CoordinatorLayout or a subclass.
      return new MessagingTabBinding((CoordinatorLayout) rootView, appBar, toolbar, ivRegStatus, profileAvatar,
          profileFirstLettersBg, profileFirstLetters, secondaryFab);
    }
    // Reached only through a break. The id that failed becomes its full resource name in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
