/*
 * Binds a contacts screen with three filter chips in a group, a frame container, an empty-state
 * panel, a floating action button, a fast scroller and sticky index beside a list, a header image
 * and five text views. Only bind is offered, so the caller inflates the layout and passes its
 * root, which is kept as a plain View. bind resolves sixteen children in a fixed order. Several
 * fields take their view from an id with a different name, so an error message names the id rather
 * than the field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import br.com.stickyindex.view.FastScroller;
import br.com.stickyindex.view.StickyIndex;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gartador.sip.R;

public final class StickyContactsBinding {
  @NonNull
  public final View root;

  /**
   * Filled from id contacts_list_filter_all; secondChip and thirdChip come from
   * contacts_list_filter_crm and contacts_list_filter_mobile, in that order.
   */
  @NonNull
  public final Chip firstChip;

  @NonNull
  public final Chip secondChip;

  @NonNull
  public final Chip thirdChip;

  @NonNull
  public final ChipGroup contactsChipGroup;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout emptyPlaceholder;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * fastScroller and stickyIndex are two separate required lookups, so a layout that has only one
   * of them still fails.
   */
  @NonNull
  public final FastScroller fastScroller;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StickyIndex stickyIndex;

  @NonNull
  public final TextView tvAddContactCaption;

  /**
   * tvGrantPermissionCaption is filled from id subtitleText.
   */
  @NonNull
  public final TextView tvGrantPermissionCaption;

  @NonNull
  public final TextView countText;

  /**
   * tvPrivacy comes from id statusText and tvTerms from id footerText, so errors for them name
   * those ids.
   */
  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTerms;

  /**
   * The constructor stores its seventeen arguments without checking them; only bind verifies that
   * each view exists.
   */
  public StickyContactsBinding(@NonNull View root, @NonNull Chip firstChip,
      @NonNull Chip secondChip, @NonNull Chip thirdChip, @NonNull ChipGroup contactsChipGroup,
      @NonNull FrameLayout container, @NonNull ConstraintLayout emptyPlaceholder,
      @NonNull FloatingActionButton fab, @NonNull FastScroller fastScroller,
      @NonNull ImageView headerImage, @NonNull RecyclerView recyclerView,
      @NonNull StickyIndex stickyIndex, @NonNull TextView tvAddContactCaption, @NonNull TextView tvGrantPermissionCaption,
      @NonNull TextView countText, @NonNull TextView tvPrivacy, @NonNull TextView tvTerms) {
    this.root = root;
    this.firstChip = firstChip;
    this.secondChip = secondChip;
    this.thirdChip = thirdChip;
    this.contactsChipGroup = contactsChipGroup;
    this.container = container;
    this.emptyPlaceholder = emptyPlaceholder;
    this.fab = fab;
    this.fastScroller = fastScroller;
    this.headerImage = headerImage;
    this.recyclerView = recyclerView;
    this.stickyIndex = stickyIndex;
    this.tvAddContactCaption = tvAddContactCaption;
    this.tvGrantPermissionCaption = tvGrantPermissionCaption;
    this.countText = countText;
    this.tvPrivacy = tvPrivacy;
    this.tvTerms = tvTerms;
  }

  /**
   * Lookups run in field order, from the chips to tvTerms; when several views are absent, the
   * first in this order is the one reported.
   */
  @NonNull
  public static StickyContactsBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.contacts_list_filter_all;
      Chip firstChip = ViewBindings.findChildViewById(rootView, id);
      if (firstChip == null) {
        break missingId;
      }

      id = R.id.contacts_list_filter_crm;
      Chip secondChip = ViewBindings.findChildViewById(rootView, id);
      if (secondChip == null) {
        break missingId;
      }

      id = R.id.contacts_list_filter_mobile;
      Chip thirdChip = ViewBindings.findChildViewById(rootView, id);
      if (thirdChip == null) {
        break missingId;
      }

      // contactsChipGroup is looked up by id chipGroupList, and a missing one is reported under that name.
      id = R.id.chipGroupList;
      ChipGroup contactsChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (contactsChipGroup == null) {
        break missingId;
      }

      // container is looked up by id frameContainer.
      id = R.id.frameContainer;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // emptyPlaceholder comes from id infoPanel, so a failure names infoPanel.
      id = R.id.infoPanel;
      ConstraintLayout emptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaceholder == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fastScroller;
      FastScroller fastScroller = ViewBindings.findChildViewById(rootView, id);
      if (fastScroller == null) {
        break missingId;
      }

      // headerImage is required, so a layout without it fails even when the list and index are
      // present.
      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stickyIndex;
      StickyIndex stickyIndex = ViewBindings.findChildViewById(rootView, id);
      if (stickyIndex == null) {
        break missingId;
      }

      // tvAddContactCaption comes from id primaryText, not tvAddContactCaption.
      id = R.id.primaryText;
      TextView tvAddContactCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvAddContactCaption == null) {
        break missingId;
      }

      // A missing view here is reported as subtitleText.
      id = R.id.subtitleText;
      TextView tvGrantPermissionCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvGrantPermissionCaption == null) {
        break missingId;
      }

      // countText is one of the fields whose id matches its name, so a failure here names
      // countText.
      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // statusText and footerText are the last two checks, so they are reported only when every
      // earlier view was found.
      id = R.id.statusText;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // rootView is stored uncast, so the build step cannot fail on the root's type.
      return new StickyContactsBinding(rootView, firstChip, secondChip, thirdChip, contactsChipGroup,
          container, emptyPlaceholder, fab, fastScroller, headerImage, recyclerView, stickyIndex,
          tvAddContactCaption, tvGrantPermissionCaption, countText, tvPrivacy, tvTerms);
    }
    // getResourceName turns the remembered id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
