package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.views.ViewFinder;

import br.com.stickyindex.view.FastScroller;
import br.com.stickyindex.view.StickyIndex;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gartador.sip.R;

/**
 * The root is kept as a plain View with no cast. Binding depends only on the sixteen children
 * being present.
 */
public final class StickyContactsBinding {
  @NonNull
  public final View root;

  @NonNull
  public final Chip firstChip;

  @NonNull
  public final Chip secondChip;

  @NonNull
  public final Chip thirdChip;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout emptyState;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FastScroller fastScroller;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StickyIndex stickyIndex;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView footerText;

  /**
   * Five TextView and three Chip parameters share types, so a swapped argument still compiles.
   * Order must match the call in bind.
   */
  public StickyContactsBinding(@NonNull View root, @NonNull Chip firstChip,
      @NonNull Chip secondChip, @NonNull Chip thirdChip, @NonNull ChipGroup chipGroup,
      @NonNull FrameLayout container, @NonNull ConstraintLayout emptyState,
      @NonNull FloatingActionButton fab, @NonNull FastScroller fastScroller,
      @NonNull ImageView headerImage, @NonNull RecyclerView recyclerView,
      @NonNull StickyIndex stickyIndex, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView countText, @NonNull TextView statusText, @NonNull TextView footerText) {
    this.root = root;
    this.firstChip = firstChip;
    this.secondChip = secondChip;
    this.thirdChip = thirdChip;
    this.chipGroup = chipGroup;
    this.container = container;
    this.emptyState = emptyState;
    this.fab = fab;
    this.fastScroller = fastScroller;
    this.headerImage = headerImage;
    this.recyclerView = recyclerView;
    this.stickyIndex = stickyIndex;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.statusText = statusText;
    this.footerText = footerText;
  }

  @NonNull
  public static StickyContactsBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.firstChip;
      Chip firstChip = ViewFinder.findChildView(rootView, id);
      if (firstChip == null) {
        break missingId;
      }

      id = R.id.secondChip;
      Chip secondChip = ViewFinder.findChildView(rootView, id);
      if (secondChip == null) {
        break missingId;
      }

      id = R.id.thirdChip;
      Chip thirdChip = ViewFinder.findChildView(rootView, id);
      if (thirdChip == null) {
        break missingId;
      }

      // chipGroup is looked up by id chipGroupList, and a missing one is reported under that name.
      id = R.id.chipGroupList;
      ChipGroup chipGroup = ViewFinder.findChildView(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      // container comes from id frameContainer.
      id = R.id.frameContainer;
      FrameLayout container = ViewFinder.findChildView(rootView, id);
      if (container == null) {
        break missingId;
      }

      // emptyState comes from id infoPanel, so a failure names infoPanel.
      id = R.id.infoPanel;
      ConstraintLayout emptyState = ViewFinder.findChildView(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewFinder.findChildView(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fastScroller;
      FastScroller fastScroller = ViewFinder.findChildView(rootView, id);
      if (fastScroller == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewFinder.findChildView(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewFinder.findChildView(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stickyIndex;
      StickyIndex stickyIndex = ViewFinder.findChildView(rootView, id);
      if (stickyIndex == null) {
        break missingId;
      }

      // titleText comes from id primaryText, not titleText.
      id = R.id.primaryText;
      TextView titleText = ViewFinder.findChildView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewFinder.findChildView(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewFinder.findChildView(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewFinder.findChildView(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewFinder.findChildView(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Argument order follows the constructor. Same-typed views would be silently swapped if this
      // drifts.
      return new StickyContactsBinding(rootView, firstChip, secondChip, thirdChip, chipGroup,
          container, emptyState, fab, fastScroller, headerImage, recyclerView, stickyIndex,
          titleText, subtitleText, countText, statusText, footerText);
    }
    // Reports only the first missing id, in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
