/*
 * Wraps the recents tab layout so callers reach its header views through typed final fields
 * instead of repeated findViewById calls. inflate builds the view tree and hands it to bind, which
 * looks up each required view in a fixed order. bind then either returns a filled binding or
 * throws naming the first id it could not find. The fields are set once in the constructor, and
 * getRoot returns the CoordinatorLayout that inflate or the caller supplied.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.gartador.sip.R;

/**
 * Holds the CoordinatorLayout root of R.layout.fragment_tab_recents and its header views: the app
 * bar, its toolbar and the current account's avatar with the registration mark.
 */
public final class FragmentTabRecentsBinding {
  /**
   * The layout's top view; bind casts the given root to this type, so binding a view of another
   * class fails with ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout profileLayout;

  @NonNull
  public final ImageView profileAvatar;

  @NonNull
  public final ImageView profileFirstLettersBg;

  @NonNull
  public final TextView profileFirstLetters;

  @NonNull
  public final ImageView ivRegStatus;

  /**
   * Takes views that were already found; bind is the path that checks none is missing before
   * calling this.
   */
  public FragmentTabRecentsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Toolbar toolbar, @NonNull FrameLayout profileLayout, @NonNull ImageView profileAvatar,
      @NonNull ImageView profileFirstLettersBg, @NonNull TextView profileFirstLetters,
      @NonNull ImageView ivRegStatus) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.profileLayout = profileLayout;
    this.profileAvatar = profileAvatar;
    this.profileFirstLettersBg = profileFirstLettersBg;
    this.profileFirstLetters = profileFirstLetters;
    this.ivRegStatus = ivRegStatus;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabRecentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // params; addView below does the attaching, and bind gets the same root either way.
    View root = inflater.inflate(R.layout.fragment_tab_recents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabRecentsBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, on a break, it still holds the id that came back null.
    int id;
    // Each missing view breaks out of this labelled block to the shared error path; reaching the
    // return means all seven were found.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      FrameLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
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

      id = R.id.iv_reg_status;
      ImageView ivRegStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivRegStatus == null) {
        break missingId;
      }

      return new FragmentTabRecentsBinding((CoordinatorLayout) rootView, appBar, toolbar, profileLayout,
          profileAvatar, profileFirstLettersBg, profileFirstLetters, ivRegStatus);
    }
    // getResourceName turns the numeric id into its full resource name, such as package:id/toolbar
    // when the toolbar lookup failed, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
