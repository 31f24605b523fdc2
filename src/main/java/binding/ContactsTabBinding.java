/*
 * Binds the contacts tab layout to typed view references. inflate builds the layout and hands its
 * root to bind. bind looks up each of the seven required children by id in a fixed order, then
 * either returns a binding holding all of them or throws with the first id it could not find.
 * Callers then read the public final fields, which bind never fills with null.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.appbar.AppBarLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import com.gartador.sip.R;

/**
 * Holds the CoordinatorLayout root of the contacts tab's layout (R.layout.contacts_tab): the app bar
 * with the toolbar and the account header. The list part is bound by StickyContactsBinding over the
 * same root.
 */
public final class ContactsTabBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout accountListButton;

  @NonNull
  public final ImageView profileFirstLettersBg;

  @NonNull
  public final TextView profileFirstLetters;

  @NonNull
  public final ImageView profileAvatar;

  @NonNull
  public final ImageView ivRegStatus;

  public ContactsTabBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar, @NonNull Toolbar toolbar, @NonNull FrameLayout accountListButton, @NonNull ImageView profileFirstLettersBg, @NonNull TextView profileFirstLetters, @NonNull ImageView profileAvatar, @NonNull ImageView ivRegStatus) {
    this.root = root;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.accountListButton = accountListButton;
    this.profileFirstLettersBg = profileFirstLettersBg;
    this.profileFirstLetters = profileFirstLetters;
    this.profileAvatar = profileAvatar;
    this.ivRegStatus = ivRegStatus;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContactsTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still using the parent for
    // layout params; the view is added to the parent just below when asked. So attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.contacts_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsTabBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the latest lookup. A null result breaks out of this block with
    // that id still set, and the code after the block turns it into the error message.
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

      id = R.id.account_list_button;
      FrameLayout accountListButton = ViewBindings.findChildViewById(rootView, id);
      if (accountListButton == null) {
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

      id = R.id.profile_avatar;
      ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.iv_reg_status;
      ImageView ivRegStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivRegStatus == null) {
        break missingId;
      }

      // The root is cast without a check, so bind needs a root whose class is CoordinatorLayout or
      // a subclass; any other root throws ClassCastException here.
      return new ContactsTabBinding((CoordinatorLayout) rootView, appBar, toolbar, accountListButton, profileFirstLettersBg, profileFirstLetters, profileAvatar, ivRegStatus);
    }
    // Reached only through a break. getResourceName gives the full "package:type/entry" name of
    // the missing id for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
