/*
 * Wraps R.layout.fragment_profiles_list, whose inflated root must itself be a RecyclerView. bind
 * accepts that root by type alone and exposes it twice, as root and as profilesList.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.gartador.sip.R;

/**
 * Holds R.layout.fragment_profiles_list, whose root is the accounts list itself.
 */
public final class FragmentProfilesListBinding {
  @NonNull
  public final RecyclerView root;

  @NonNull
  public final RecyclerView profilesList;

  public FragmentProfilesListBinding(@NonNull RecyclerView root, @NonNull RecyclerView profilesList) {
    this.root = root;
    this.profilesList = profilesList;
  }

  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentProfilesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profiles_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilesListBinding bind(@NonNull View rootView) {
    // Only the root's type is checked, not its id. A root of any other type is reported as if
    // profiles_list were missing.
    if (!(rootView instanceof RecyclerView)) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.profiles_list));
    }
    // Both fields hold the same object, so changes made through one show through the other.
    return new FragmentProfilesListBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
