/*
 * Binds a screen with three filter chips, an image, an info panel with a title, a floating action
 * button, three rows plus a footer row, a divider, a chip group and a list. Only bind is offered,
 * so the caller must inflate the layout elsewhere and pass its root, which is kept as a plain View
 * with no cast. bind resolves fourteen children in a fixed order and either returns a binding
 * holding them all or throws on the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gartador.sip.R;

public final class FabRecyclerBinding {
  @NonNull
  public final View root;

  /**
   * Filled from id firstFilterChip; secondChip and thirdChip come from secondFilterChip and
   * thirdFilterChip.
   */
  @NonNull
  public final Chip firstChip;

  @NonNull
  public final Chip secondChip;

  @NonNull
  public final Chip thirdChip;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout infoPanel;

  /**
   * Filled from id panelTitle, so an error for this field names panelTitle.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout thirdRow;

  /**
   * Filled from id chipGroupPanel, which is the name a missing group is reported under.
   */
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final RecyclerView recyclerView;

  public FabRecyclerBinding(@NonNull View root, @NonNull Chip firstChip, @NonNull Chip secondChip,
      @NonNull Chip thirdChip, @NonNull ImageView imageView, @NonNull ConstraintLayout infoPanel,
      @NonNull TextView titleText, @NonNull FloatingActionButton fab,
      @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow, @NonNull View divider,
      @NonNull LinearLayout thirdRow, @NonNull ChipGroup chipGroup,
      @NonNull LinearLayout footerRow, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.firstChip = firstChip;
    this.secondChip = secondChip;
    this.thirdChip = thirdChip;
    this.imageView = imageView;
    this.infoPanel = infoPanel;
    this.titleText = titleText;
    this.fab = fab;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.divider = divider;
    this.thirdRow = thirdRow;
    this.chipGroup = chipGroup;
    this.footerRow = footerRow;
    this.recyclerView = recyclerView;
  }

  /**
   * Every search starts from rootView and each lookup is independent, so the order below only
   * decides which id the error names when several are absent.
   */
  @NonNull
  public static FabRecyclerBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.firstFilterChip;
      Chip firstChip = ViewBindings.findChildViewById(rootView, id);
      if (firstChip == null) {
        break missingId;
      }

      id = R.id.secondFilterChip;
      Chip secondChip = ViewBindings.findChildViewById(rootView, id);
      if (secondChip == null) {
        break missingId;
      }

      id = R.id.thirdFilterChip;
      Chip thirdChip = ViewBindings.findChildViewById(rootView, id);
      if (thirdChip == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // infoPanel is checked after imageView but before panelTitle, so if both infoPanel and
      // panelTitle are missing, infoPanel is reported.
      id = R.id.infoPanel;
      ConstraintLayout infoPanel = ViewBindings.findChildViewById(rootView, id);
      if (infoPanel == null) {
        break missingId;
      }

      id = R.id.panelTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.firstRow;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.secondRow;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.thirdRow;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.chipGroupPanel;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.footerRow;
      LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      // recyclerView is looked up last, so a layout lacking only the list fails after all thirteen
      // other lookups succeeded.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView is passed through uncast, so unlike the bindings with a typed root, this step
      // cannot throw.
      return new FabRecyclerBinding(rootView, firstChip, secondChip, thirdChip, imageView,
          infoPanel, titleText, fab, firstRow, secondRow, divider, thirdRow, chipGroup, footerRow,
          recyclerView);
    }
    // getResourceName gives the full name of the failing id, and the exception thrown is a
    // NullPointerException carrying it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
