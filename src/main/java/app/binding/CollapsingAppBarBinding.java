/*
 * Binds a CoordinatorLayout screen with an app bar, a collapsing toolbar, backdrop, avatar and
 * icon images, a title, a close button and a content container. bind resolves nine required
 * children in a fixed order and fails on the first absent one. The constructor then also searches
 * the whole tree for four profile header views that are not required. Those four are looked up
 * once, at construction, so they are null whenever the layout lacks them at that moment, and views
 * added later are not picked up.
 */
package app.binding;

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
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gartador.sip.R;

public final class CollapsingAppBarBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView backdropImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /** The profile header inside the container: registration icon, avatar and initials. */
  public final ImageView ivRegStatus;

  public final ImageView profileAvatar;

  public final ImageView profileFirstLettersBg;

  public final TextView profileFirstLetters;

  public CollapsingAppBarBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
      @NonNull ImageView backdropImage, @NonNull ImageView avatarImage, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull ImageView closeButton, @NonNull FrameLayout container,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout collapsingToolbar) {
    this.root = root;
    this.appBar = appBar;
    this.backdropImage = backdropImage;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.container = container;
    this.toolbar = toolbar;
    this.collapsingToolbar = collapsingToolbar;
    // These lookups use root.findViewById, which searches every descendant and returns null
    // instead of throwing when the id is absent, unlike the checks in bind.
    this.ivRegStatus = root.findViewById(R.id.iv_reg_status);
    this.profileAvatar = root.findViewById(R.id.profile_avatar);
    this.profileFirstLettersBg = root.findViewById(R.id.profile_first_letters_bg);
    this.profileFirstLetters = root.findViewById(R.id.profile_first_letters);
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static CollapsingAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because attaching is done by
    // parent.addView after inflating detached.
    View root = inflater.inflate(R.layout.collapsing_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsingAppBarBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.backdropImage;
      ImageView backdropImage = ViewBindings.findChildViewById(rootView, id);
      if (backdropImage == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // container is a required FrameLayout. The optional profile views are searched from root, so
      // they are found whether or not they sit inside it.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // collapsingToolbar is checked last, so if it and an earlier child are both absent, the
      // message names the earlier one.
      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout is done last, so a root of another type fails with
      // ClassCastException only after every child was found.
      return new CollapsingAppBarBinding((CoordinatorLayout) rootView, appBar, backdropImage,
          avatarImage, iconImage, titleText, closeButton, container, toolbar, collapsingToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
