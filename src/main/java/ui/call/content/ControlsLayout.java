/*
 * Indexes measured children by their ParentSize id. The constructor reads each measurable's id and
 * pairs it with the placeable at the same position in items. It then sets up one lazy lookup per
 * known id. Each getter resolves its lazy once, through the linear search in findItem, and then
 * reuses the result. The placeables must be in the same order as the measurables and at least as
 * many. An id has to be present only when its getter is actually called.
 */
package ui.call.content;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.Placeable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs each placeable with the layout id of its measurable and resolves the items by id on first access.
 */
public final class ControlsLayout {
    public final Lazy accountId;
    public final Lazy avatar;
    public final Lazy callPrice;
    public final Lazy conferenceIndicator;
    public final Lazy contactFirstLine;
    public final Lazy contactSecondLine;
    public final Lazy controlFirstLine;
    public final Lazy controlSecondAlternative;
    public final Lazy controlSecondLine;
    public final Lazy controlThirdLine;
    public final Lazy declineButton;
    public final Lazy glowPad;
    /**
     * Ids in measurable order, one per measurable, with duplicates kept.
     */
    public final List infos;
    /**
     * One CallLayoutItem per id, in the same order as infos; findItem scans this list.
     */
    public final List items;
    public final Lazy smallLogo;
    public final Lazy status;

    public ControlsLayout(List<Placeable> placeables, List<? extends Measurable> measurables) {
        Intrinsics.checkNotNullParameter(placeables, "placeables");
        Intrinsics.checkNotNullParameter(measurables, "measurables");
        // The list is presized to the measurable count; collectionSizeOrDefault uses 10 only when
        // the size is unknown.
        ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(measurables, 10));
        Iterator<? extends Measurable> measurableIterator = measurables.iterator();
        while (measurableIterator.hasNext()) {
            // Each id comes from CallLayoutKt.getParentSize, in the measurables' iteration order.
            ids.add(CallLayoutKt.getParentSize(measurableIterator.next()));
        }
        // infos and items are fresh lists built once here, so later edits to the input lists do
        // not change them.
        this.infos = ids;
        Iterable iterable = (Iterable) ids;
        ArrayList placedItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator idIterator = iterable.iterator();
        int index = 0;
        while (idIterator.hasNext()) {
            Object next = idIterator.next();
            int nextIndex = index + 1;
            // The index < 0 test catches int overflow after Integer.MAX_VALUE items and throws,
            // instead of reading a negative position.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // placeables.get(index) throws IndexOutOfBoundsException if there are fewer placeables
            // than measurables; extra placeables are ignored.
            placedItems.add(new CallLayoutItem(placeables.get(index), (ParentSize) next));
            index = nextIndex;
        }
        this.items = placedItems;
        // Captured by the lambdas below. None of them runs until a getter is called, and by then
        // items is already assigned.
        ControlsLayout layout = this;
        // The default kotlin lazy is synchronized, so concurrent first calls to a getter run its
        // lookup once and every later call returns the stored item.
        this.conferenceIndicator = LazyKt.lazy(() -> conferenceIndicator_delegate$lambda$6(layout));
        this.avatar = LazyKt.lazy(() -> avatar_delegate$lambda$7(layout));
        this.status = LazyKt.lazy(() -> status_delegate$lambda$8(layout));
        this.contactFirstLine = LazyKt.lazy(() -> contactFirstLine_delegate$lambda$9(layout));
        this.contactSecondLine = LazyKt.lazy(() -> contactSecondLine_delegate$lambda$10(layout));
        this.controlFirstLine = LazyKt.lazy(() -> controlFirstLine_delegate$lambda$11(layout));
        this.controlSecondLine = LazyKt.lazy(() -> controlSecondLine_delegate$lambda$12(layout));
        this.controlThirdLine = LazyKt.lazy(() -> controlThirdLine_delegate$lambda$13(layout));
        this.controlSecondAlternative = LazyKt.lazy(() -> controlSecondAlternative_delegate$lambda$14(layout));
        this.accountId = LazyKt.lazy(() -> accountId_delegate$lambda$15(layout));
        this.callPrice = LazyKt.lazy(() -> callPrice_delegate$lambda$16(layout));
        this.smallLogo = LazyKt.lazy(() -> smallLogo_delegate$lambda$17(layout));
        this.glowPad = LazyKt.lazy(() -> glowPad_delegate$lambda$18(layout));
        this.declineButton = LazyKt.lazy(() -> declineButton_delegate$lambda$19(layout));
    }

    /**
     * Each delegate lambda below binds one fixed ParentSize constant to findItem. A new id needs a
     * field, a lambda here, a lazy in the constructor and a getter.
     */
    public static final CallLayoutItem accountId_delegate$lambda$15(ControlsLayout controlsLayout) {
        return controlsLayout.findItem(ParentSize.AccountId);
    }

    public static final CallLayoutItem avatar_delegate$lambda$7(ControlsLayout controlsLayout) {
        return controlsLayout.findItem(ParentSize.Avatar);
    }

    public static final CallLayoutItem callPrice_delegate$lambda$16(ControlsLayout controlsLayout) {
        return controlsLayout.findItem(ParentSize.CallPrice);
    }

    public static final CallLayoutItem conferenceIndicator_delegate$lambda$6(ControlsLayout controlsLayout) {
        return controlsLayout.findItem(ParentSize.ConferenceIndicator);
    }

    public static final CallLayoutItem contactFirstLine_delegate$lambda$9(ControlsLayout controlsLayout) {
        return controlsLayout.findItem(ParentSize.ContactFirstLine);
    }

    public static final CallLayoutItem contactSecondLine_delegate$lambda$10(ControlsLayout controlsLayout) {
        return controlsLayout.findItem(ParentSize.ContactSecondLine);
    }

    public static final CallLayoutItem controlFirstLine_delegate$lambda$11(ControlsLayout controlsLayout) {
        return controlsLayout.findItem(ParentSize.ControlFirstLine);
    }

    public static final CallLayoutItem controlSecondAlternative_delegate$lambda$14(ControlsLayout controlsLayout) {
        return controlsLayout.findItem(ParentSize.ControlSecondAlternative);
    }

    public static final CallLayoutItem controlSecondLine_delegate$lambda$12(ControlsLayout controlsLayout) {
        return controlsLayout.findItem(ParentSize.ControlSecondLine);
    }

    public static final CallLayoutItem controlThirdLine_delegate$lambda$13(ControlsLayout controlsLayout) {
        return controlsLayout.findItem(ParentSize.ControlThirdLine);
    }

    public static final CallLayoutItem declineButton_delegate$lambda$19(ControlsLayout controlsLayout) {
        return controlsLayout.findItem(ParentSize.DeclineButton);
    }

    public static final CallLayoutItem glowPad_delegate$lambda$18(ControlsLayout controlsLayout) {
        return controlsLayout.findItem(ParentSize.GlowPad);
    }

    public static final CallLayoutItem smallLogo_delegate$lambda$17(ControlsLayout controlsLayout) {
        return controlsLayout.findItem(ParentSize.SmallLogo);
    }

    public static final CallLayoutItem status_delegate$lambda$8(ControlsLayout controlsLayout) {
        return controlsLayout.findItem(ParentSize.Status);
    }

    // The item with the given id must be present.
    public final CallLayoutItem findItem(ParentSize parentSize) {
        Object next;
        // Linear scan in list order. With duplicate ids the first match wins, and ids are compared
        // with ==, so only the identical instance matches.
        Iterator it = this.items.iterator();
        while (true) {
            if (!it.hasNext()) {
                // next is left null when nothing matched, so checkNotNull below throws
                // NullPointerException for an absent id.
                next = null;
                break;
            }
            next = it.next();
            if (((CallLayoutItem) next).getCallLayoutId() == parentSize) {
                break;
            }
        }
        Intrinsics.checkNotNull(next);
        return (CallLayoutItem) next;
    }

    /**
     * Getters cast the lazy value. The first call throws if no child carries that id, and a failed
     * lookup is not stored.
     */
    public final CallLayoutItem getAccountId() {
        return (CallLayoutItem) this.accountId.getValue();
    }

    public final CallLayoutItem getAvatar() {
        return (CallLayoutItem) this.avatar.getValue();
    }

    public final CallLayoutItem getCallPrice() {
        return (CallLayoutItem) this.callPrice.getValue();
    }

    public final CallLayoutItem getConferenceIndicator() {
        return (CallLayoutItem) this.conferenceIndicator.getValue();
    }

    public final CallLayoutItem getContactFirstLine() {
        return (CallLayoutItem) this.contactFirstLine.getValue();
    }

    public final CallLayoutItem getContactSecondLine() {
        return (CallLayoutItem) this.contactSecondLine.getValue();
    }

    public final CallLayoutItem getControlFirstLine() {
        return (CallLayoutItem) this.controlFirstLine.getValue();
    }

    public final CallLayoutItem getControlSecondAlternative() {
        return (CallLayoutItem) this.controlSecondAlternative.getValue();
    }

    public final CallLayoutItem getControlSecondLine() {
        return (CallLayoutItem) this.controlSecondLine.getValue();
    }

    public final CallLayoutItem getControlThirdLine() {
        return (CallLayoutItem) this.controlThirdLine.getValue();
    }

    public final CallLayoutItem getDeclineButton() {
        return (CallLayoutItem) this.declineButton.getValue();
    }

    public final CallLayoutItem getGlowPad() {
        return (CallLayoutItem) this.glowPad.getValue();
    }

    public final CallLayoutItem getSmallLogo() {
        return (CallLayoutItem) this.smallLogo.getValue();
    }

    /**
     * As with the other getters, the findItem scan happens only on the first successful call.
     */
    public final CallLayoutItem getStatus() {
        return (CallLayoutItem) this.status.getValue();
    }
}
