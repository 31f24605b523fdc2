/*
 * Binds a filter screen built on a ConstraintLayout root: a chip group with three chips, a search
 * field with a clear button, a switch, a list, a divider and a footer view. inflate creates the
 * layout and hands it to bind, which resolves ten children in a fixed order and stops at the first
 * absent one. The class only stores the references and attaches no listeners or adapters to them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.gartador.sip.R;

public final class ChipFilterBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The three chips are filled from ids chipAll, chipMobile and chipContacts in that order, so
   * firstChip is chipAll and thirdChip is chipContacts.
   */
  @NonNull
  public final Chip firstChip;

  @NonNull
  public final Chip secondChip;

  @NonNull
  public final Chip thirdChip;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final SwitchMaterial toggleSwitch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View dividerView;

  /**
   * Despite its name, footerView is the view with id toolbar, typed only as View.
   */
  @NonNull
  public final View footerView;

  public ChipFilterBinding(@NonNull ConstraintLayout root, @NonNull Chip firstChip,
      @NonNull Chip secondChip, @NonNull Chip thirdChip, @NonNull ChipGroup chipGroup,
      @NonNull EditText searchInput, @NonNull ImageView clearButton,
      @NonNull SwitchMaterial toggleSwitch, @NonNull RecyclerView recyclerView,
      @NonNull View dividerView, @NonNull View footerView) {
    this.root = root;
    this.firstChip = firstChip;
    this.secondChip = secondChip;
    this.thirdChip = thirdChip;
    this.chipGroup = chipGroup;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.toggleSwitch = toggleSwitch;
    this.recyclerView = recyclerView;
    this.dividerView = dividerView;
    this.footerView = footerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChipFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. If attachToParent is true and parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.chip_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipFilterBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.chipAll;
      Chip firstChip = ViewBindings.findChildViewById(rootView, id);
      if (firstChip == null) {
        break missingId;
      }

      id = R.id.chipMobile;
      Chip secondChip = ViewBindings.findChildViewById(rootView, id);
      if (secondChip == null) {
        break missingId;
      }

      id = R.id.chipContacts;
      Chip thirdChip = ViewBindings.findChildViewById(rootView, id);
      if (thirdChip == null) {
        break missingId;
      }

      // The chips are looked up before their group, so a layout missing both a chip and the group
      // reports the chip's id.
      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.clearButton;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      SwitchMaterial toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // footerView is resolved from id toolbar, so a failure here names toolbar, not footerView.
      id = R.id.toolbar;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all ten children are found; a root of
      // another type throws ClassCastException.
      return new ChipFilterBinding((ConstraintLayout) rootView, firstChip, secondChip, thirdChip,
          chipGroup, searchInput, clearButton, toggleSwitch, recyclerView, dividerView, footerView);
    }
    // Each failure path converts the single remembered id, so the message names exactly one view
    // even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
