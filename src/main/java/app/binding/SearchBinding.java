/*
 * Binds a search screen. inflate builds R.layout.search, and bind finds the search field, a chip
 * group and a contacts list below the ConstraintLayout root, then returns them together with the
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.gartador.sip.R;
import com.google.android.material.chip.ChipGroup;

/**
 * Holds the ConstraintLayout root of R.layout.search and the views the screen uses.
 */
public final class SearchBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ChipGroup contactsChipGroup;

  @NonNull
  public final RecyclerView contactsRecyclerView;

  public SearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText searchEditText, @NonNull ChipGroup contactsChipGroup, @NonNull RecyclerView contactsRecyclerView) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.contactsChipGroup = contactsChipGroup;
    this.contactsRecyclerView = contactsRecyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root. attachToParent true then adds
    // that root to the parent, which must not be null.
    View root = inflater.inflate(R.layout.search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    int id;
    // The search field is looked up first, then the chip group, then the list. A break carries the
    // id of the first one missing.
    missingId: {
      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.contactsChipGroup;
      // ChipGroup comes from the Material Components library. A layout that puts another view type
      // under contactsChipGroup fails here with ClassCastException.
      ChipGroup contactsChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (contactsChipGroup == null) {
        break missingId;
      }

      id = R.id.contactsRecyclerView;
      RecyclerView contactsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contactsRecyclerView == null) {
        break missingId;
      }

      // The root cast has no check, so the layout must have a ConstraintLayout root.
      return new SearchBinding((ConstraintLayout) rootView, searchEditText, contactsChipGroup, contactsRecyclerView);
    }
    // Example: if only contactsRecyclerView is absent, the two earlier lookups pass and the
    // message names contactsRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
