/*
 * Binds a layout whose root is a LinearLayout holding a bottom navigation bar and a lockable view
 * pager. Callers either inflate the layout through one of the two inflate overloads, which both
 * end in bind, or pass an existing root straight to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.gartador.sip.R;
import com.gartador.sip.ui.common.widget.BottomNavigationBar;
import com.gartador.sip.ui.common.widget.LockableViewPager;

public final class BottomNavPagerBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BottomNavigationBar bottomNavigation;

  @NonNull
  public final LockableViewPager viewPager;

  public BottomNavPagerBinding(@NonNull LinearLayout root,
      @NonNull BottomNavigationBar bottomNavigation, @NonNull LockableViewPager viewPager) {
    this.root = root;
    this.bottomNavigation = bottomNavigation;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomNavPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can derive layout params from
    // it, and attaching is done by hand below. If attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_nav_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavPagerBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottomNavigation;
      BottomNavigationBar bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.viewPager;
      LockableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, and it runs only
      // after both children were found.
      return new BottomNavPagerBinding((LinearLayout) rootView, bottomNavigation, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
