/*
 * Arranges a call screen's children in one vertically scrolling column. CallLayout resolves its
 * modifier and config defaults, remembers a measure policy that is rebuilt when the config
 * changes, and hands content to Compose's Layout. The policy measures every child, wraps the
 * results in ControlsLayout, derives gap sizes from the height left over, and stacks the chosen
 * items top to bottom through placeItem. placeItem records a horizontally centred PlacedItem and
 * returns its height, so the running y can advance, and the recorded list is placed in order when
 * the layout block runs. restartCallLayout re-enters CallLayout on recomposition, and the
 * parent-data helpers read a ParentSize from a child's CallLayoutData.
 */
package ui.call.content;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;


import kotlin.collections.MapsKt;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import androidx.compose.foundation.ScrollKt;

import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.Measurable;

import androidx.compose.ui.res.PrimitiveResources_androidKt;

public abstract class CallLayoutKt {
    /**
     * changedBits gives each parameter a slot: 4, 32 or 256 mark modifier, config or content as
     * differing from the last composition, and 2, 16 or 128 mark it as the same. changed1 flags
     * defaulted arguments, with 1 for modifier and 2 for config.
     */
    public static final void CallLayout(Modifier modifier, CallLayoutConfig config, Function3 content, Composer composer0, int changed, int changed1) {
        int changedBits = changed;
        Intrinsics.checkNotNullParameter(content, "content");
        Composer composer = composer0.startRestartGroup(867146399);
        int modifierDefault = changed1 & 1;
        Modifier resolvedModifier;
        // An omitted modifier gets 6 in its slot without a comparison; the skip check below tests
        // only the 2 bit, so it counts as unchanged.
        if (modifierDefault != 0) {
            changedBits |= 6;
            resolvedModifier = modifier;
        } else {
            resolvedModifier = modifier;
            if ((changed & 6) == 0) {
                changedBits |= composer.changed(resolvedModifier) ? 4 : 2;
            }
        }
        CallLayoutConfig resolvedConfig;
        // When the caller passed no knowledge of config, it is compared with the remembered one,
        // unless it is defaulted; a defaulted config is marked 16, unchanged, because its default
        // is resolved later.
        if ((changed & 0x30) == 0) {
            int mask;
            if ((changed1 & 2) == 0) {
                resolvedConfig = config;
                mask = composer.changed(resolvedConfig) ? 32 : 16;
            } else {
                resolvedConfig = config;
                mask = 16;
            }
            changedBits |= mask;
        } else {
            resolvedConfig = config;
        }
        // content is compared by instance, so a new lambda object counts as changed even if it
        // behaves the same.
        if ((changed & 0x180) == 0) {
            changedBits |= composer.changedInstance(content) ? 256 : 128;
        }
        // The body is skipped only when (changedBits & 0x93) is 146, meaning 2, 16 and 128 are all
        // set and the restart bit 1 is clear, and the composer allows skipping. For example, a
        // changed config sets 32 instead of 16, giving 2 | 128 = 130 and a full run.
        if (((changedBits & 0x93) != 146 || !composer.getSkipping())) {
            composer.startDefaults();
            // Bit 1 of changed is set by restartCallLayout; when the defaults are still valid, the
            // earlier default computations are kept by skipping to the end of the defaults group
            // instead of recomputing them.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((changed1 & 2) != 0) {
                    // -113 clears the config slot (0x70), so the remember step below has to
                    // compare config itself instead of relying on a flag.
                    changedBits &= -113;
                }
            } else {
                if (modifierDefault != 0) {
                    resolvedModifier = Modifier.Companion;
                }
                if ((changed1 & 2) != 0) {
                    // The default config takes one value from a boolean resource read through the
                    // composer; its other constructor arguments are constants.
                    resolvedConfig = new CallLayoutConfig(false, false, false, false, PrimitiveResources_androidKt.booleanResource(2131034120, composer, 6), 15, null);
                    changedBits &= -113;
                }
            }
            composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(867146399, changedBits, -1, "com.gartador.sip.ui.screen.call.content.CallLayout (CallLayout.kt:141)");
            }
            // The content scrolls vertically, using a scroll state that starts at offset 0 and is
            // remembered across recompositions.
            Modifier scrolled = ScrollKt.verticalScroll(resolvedModifier, ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
            // memoReset is 1 when config's slot says changed (32), or when the slot is cleared and
            // composer.changed reports a new config. Slot 16 gives 16 ^ 48 = 32, which is not
            // above 32, and 16 != 32, so the result is 0; slot 0 gives 48, which falls through to
            // the comparison.
            int memoReset = ((changedBits & 0x70 ^ 0x30) <= 32 || !composer.changed(resolvedConfig)) && (changedBits & 0x30) != 32 ? 0 : 1;
            Object policyHolder = composer.rememberedValue();
            // A new policy is built when the config changed or nothing is remembered yet; the
            // policy captures layoutConfig, so keeping an old one would lay out with the old
            // flags.
            if (memoReset != 0 || policyHolder == Composer.Companion.getEmpty()) {
                CallLayoutConfig layoutConfig = resolvedConfig;
                CallLayout measurePolicy = new CallLayout() {
                    // Runs inside the layout block after measurement and places each recorded item
                    // at its stored x and y, in recording order, using placeRelative, which
                    // mirrors x in right-to-left layouts.
                    public static final Unit placeChildren(List placedItems, Placeable.PlacementScope $this$layout) {
                        Intrinsics.checkNotNullParameter($this$layout, "$this$layout");
                        for (PlacedItem placedItem : (List<PlacedItem>) placedItems) {
                            $this$layout.placeRelative(placedItem.getItem().getPlaceable(), placedItem.getPositionX(), placedItem.getPositionY(), 0.0F);
                        }
                        return Unit.INSTANCE;
                    }

                    // This and the other intrinsic overrides delegate to CallLayout's defaults;
                    // only measure is customised.
                    @Override
                    public int minIntrinsicWidth(IntrinsicMeasureScope scope, List measurables, int size) {
                        return super.minIntrinsicWidth( scope, measurables, size);
                    }

                    @Override
                    public final MeasureResult measure(MeasureScope measureScope, List measurables, Object constraints) {
                        Intrinsics.checkNotNullParameter(measureScope, "$this$Layout");
                        Intrinsics.checkNotNullParameter(measurables, "measurables");
                        // Every child is measured once against the loosened constraints, and the
                        // results keep the order of measurables, which ControlsLayout receives
                        // alongside them.
                        Object maxConstraints = CallLayout.loosen(constraints);
                        List measuredList = new ArrayList(CollectionsKt.collectionSizeOrDefault(measurables, 10));
                        for (Object item : measurables) {
                            measuredList.add(CallLayout.measure((Measurable) item, maxConstraints));
                        }
                        ControlsLayout controls = new ControlsLayout(measuredList, measurables);
                        int maxWidth = CallLayout.maxWidth(constraints);
                        // The height budget is the minimum height of the constraints, not their
                        // maximum; under verticalScroll the maximum can be unbounded.
                        int maxHeight = CallLayout.minHeight(constraints);
                        int avatarSize = controls.getAvatar().getHeight();
                        int controlLineSize = controls.getControlFirstLine().getHeight();
                        // Two control rows are reserved, or three when Bluetooth is enabled.
                        int controlRowsSize = (layoutConfig.getBluetoothEnabled() ? 3 : 2) * controlLineSize;
                        CallLayoutItem[] callLayoutItemArr = new CallLayoutItem[6];
                        callLayoutItemArr[0] = controls.getConferenceIndicator();
                        callLayoutItemArr[1] = controls.getStatus();
                        callLayoutItemArr[2] = controls.getContactFirstLine();
                        callLayoutItemArr[3] = controls.getContactSecondLine();
                        callLayoutItemArr[4] = controls.getAccountId();
                        callLayoutItemArr[5] = controls.getCallPrice();
                        List infoItems = CollectionsKt.listOf(callLayoutItemArr);
                        Iterator it = infoItems.iterator();
                        int infoItemsSize = 0;
                        while (it.hasNext()) {
                            infoItemsSize += ((CallLayoutItem) it.next()).getHeight();
                        }
                        int totalHeight = controlRowsSize + avatarSize + controls.getDeclineButton().getHeight() + infoItemsSize;
                        // For calls that are not incoming this is 0, so emptySpaceForSmallLogo
                        // equals the whole budget.
                        int smallLoadHeight = layoutConfig.isIncoming() ? controls.getGlowPad().getHeight() + avatarSize + infoItemsSize : 0;
                        int freeSpace = maxHeight - totalHeight;
                        int emptySpaceForSmallLogo = maxHeight - smallLoadHeight;
                        // Gaps are a twelfth of the free space and drop to 0 when the content
                        // overflows. With freeSpace 700, topSpace is 58, halfTopSpace 29,
                        // bottomOffset 116 + 29 = 145 and avatarOffset 300 + 29 = 329.
                        int topSpace = freeSpace > 0 ? freeSpace / 12 : 0;
                        int halfTopSpace = topSpace / 2;
                        int bottomOffset = (topSpace * 2) + halfTopSpace;
                        int avatarOffset = avatarSize + halfTopSpace;
                        List placedItems = new ArrayList();
                        // The conference indicator sits one topSpace below the top, and position
                        // lands one more topSpace below its bottom; placeItem returns only a
                        // height, so each caller adds its own start y.
                        int position = placeItem(controls.getConferenceIndicator(), maxWidth, topSpace, placedItems) + topSpace + topSpace;
                        // The avatar is placed only when everything fits (freeSpace >= 0); on
                        // overflow it is dropped.
                        if (layoutConfig.getHasAvatar() && freeSpace >= 0) {
                            position = position + placeItem(controls.getAvatar(), maxWidth, position, placedItems) + halfTopSpace;
                        }
                        int position2 = position + placeItem(controls.getStatus(), maxWidth, position, placedItems);
                        int contactFirstLineHeight = position2 + placeItem(controls.getContactFirstLine(), maxWidth, position2, placedItems);
                        // The second contact line is followed by a full topSpace gap, and the
                        // account id by halfTopSpace.
                        int contactSecondLineHeight = placeItem(controls.getContactSecondLine(), maxWidth, contactFirstLineHeight, placedItems) + contactFirstLineHeight + topSpace;
                        int contactSecondLineHeight2 = contactSecondLineHeight + placeItem(controls.getAccountId(), maxWidth, contactSecondLineHeight, placedItems) + halfTopSpace;
                        int contactThirdLineHeight = contactSecondLineHeight2 + placeItem(controls.getCallPrice(), maxWidth, contactSecondLineHeight2, placedItems);
                        // Without an avatar but with room, the items below are pushed down by
                        // avatarOffset, the avatar item's height plus halfTopSpace.
                        if (!layoutConfig.getHasAvatar() && freeSpace >= 0) {
                            contactThirdLineHeight += avatarOffset;
                        }
                        // Incoming calls get no bottomOffset here; the glow pad follows the info
                        // block or small logo directly.
                        if (!layoutConfig.isIncoming()) {
                            contactThirdLineHeight += bottomOffset;
                        }
                        int lastItemHeight;
                        if (layoutConfig.isIncoming()) {
                            // When the budget exceeds the incoming content, the small logo is
                            // either placed or, when hidden, only its height is skipped, so the
                            // glow pad moves down in both cases.
                            if (emptySpaceForSmallLogo > 0) {
                                contactThirdLineHeight += layoutConfig.getShowSmallLogo() ? placeItem(controls.getSmallLogo(), maxWidth, contactThirdLineHeight, placedItems) : controls.getSmallLogo().getHeight();
                            }
                            lastItemHeight = placeItem(controls.getGlowPad(), maxWidth, contactThirdLineHeight, placedItems);
                        } else if (!layoutConfig.isEnd()) {
                            int controlsTop = contactThirdLineHeight + placeItem(controls.getControlFirstLine(), maxWidth, contactThirdLineHeight, placedItems) + (layoutConfig.getBluetoothEnabled() ? halfTopSpace : topSpace);
                            int controlsBottom = controlsTop + placeItem(controls.getControlSecondLine(), maxWidth, controlsTop, placedItems);
                            if (layoutConfig.getBluetoothEnabled()) {
                                int thirdLineTop = controlsBottom + halfTopSpace;
                                controlsBottom = thirdLineTop + placeItem(controls.getControlThirdLine(), maxWidth, thirdLineTop, placedItems);
                            }
                            contactThirdLineHeight = controlsBottom + bottomOffset;
                            lastItemHeight = placeItem(controls.getDeclineButton(), maxWidth, contactThirdLineHeight, placedItems);
                        } else {
                            // Ended call: the control rows are not placed, but one control line
                            // (two with Bluetooth) plus topSpace is skipped before the alternative
                            // second control line.
                            contactThirdLineHeight = contactThirdLineHeight + controlLineSize * (layoutConfig.getBluetoothEnabled() ? 2 : 1) + topSpace;
                            lastItemHeight = placeItem(controls.getControlSecondAlternative(), maxWidth, contactThirdLineHeight, placedItems);
                        }
                        int totalHeight2 = contactThirdLineHeight + lastItemHeight;
                        // For incoming calls the reported height leaves out two fifths of the glow
                        // pad, so its lower part extends past the layout bounds. For example, a
                        // bottom of 1801 and a glow pad of 501 give 1801 - 200.4 = 1600.6,
                        // truncated to 1600. Both branches are raised to at least the minimum
                        // height.
                        int height = layoutConfig.isIncoming() ? Math.max(CallLayout.minHeight(constraints), (int) (totalHeight2 - controls.getGlowPad().getHeight() * 2 / 5.0)) : Math.max(CallLayout.minHeight(constraints), totalHeight2);
                        // The width is the maximum width of the constraints, and placement is
                        // deferred to the lambda, which reads the list built above.
                        return measureScope.layout(CallLayout.maxWidth(constraints), height, MapsKt.emptyMap(),
                                scope -> placeChildren(placedItems, (Placeable.PlacementScope) scope));
                    }

                    @Override
                    public int minIntrinsicHeight(IntrinsicMeasureScope scope, List measurables, int size) {
                        return super.minIntrinsicHeight( scope, measurables, size);
                    }

                    @Override
                    public int maxIntrinsicHeight(IntrinsicMeasureScope scope, List measurables, int size) {
                        return super.maxIntrinsicHeight( scope, measurables, size);
                    }

                    @Override
                    public int maxIntrinsicWidth(IntrinsicMeasureScope scope, List measurables, int size) {
                        return super.maxIntrinsicWidth( scope, measurables, size);
                    }
                };
                // Storing the policy in the slot table lets later recompositions reuse it while
                // memoReset stays 0.
                composer.updateRememberedValue(measurePolicy);
                policyHolder = measurePolicy;
            }
            CallLayout measurePolicy2 = (CallLayout) policyHolder;
            // Moves content's slot (256 or 128) down three bits into the 0x70 slot and sets 6 in
            // the lowest slot; for example, 128 becomes 16 | 6 = 22.
            int contentChanged = ((changedBits >> 3) & 112) | 6;
            // content is invoked with ControlIdModifier.DEFAULT as its first argument, and the
            // children it emits reach the policy as measurables in emission order.
            LayoutKt.Layout((Function2) (layoutComposer, layoutChanged) -> {
                content.invoke(ControlIdModifier.DEFAULT, layoutComposer, contentChanged);
                return Unit.INSTANCE;
            }, scrolled, measurePolicy2, composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // These copies are needed because resolvedModifier and resolvedConfig are reassigned
        // above, and Java lambdas can only capture effectively final locals.
        CallLayoutConfig config2 = resolvedConfig;
        // endRestartGroup returns null when no restart scope was recorded; otherwise the lambda
        // lets Compose rerun CallLayout alone with the resolved arguments.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier modifier4 = resolvedModifier;
            endRestartGroup.updateScope((restartComposer, force) -> restartCallLayout(modifier4, config2, content, changed, changed1, (Composer) restartComposer, (Integer) force));
        }
    }

    /**
     * Sets the restart bit 1 in changed before passing it through updateChangedFlags; force is not
     * used.
     */
    public static final Unit restartCallLayout(Modifier modifier, CallLayoutConfig config, Function3 content, int changed, int changed1, Composer composer, int force) {
        CallLayout(modifier, config, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed1);
        return Unit.INSTANCE;
    }

    /**
     * A child without CallLayoutData, or without a layout id in it, yields ParentSize.Unspecified.
     */
    public static final ParentSize getParentSize(Measurable $this$parentSize) {
        return getParentSizeOrUnspecified($this$parentSize);
    }

    public static final int placeItem(CallLayoutItem item, int screenWidth, int offsetY, List placedItems) {
        return placeItemAt(item, screenWidth, offsetY, placedItems);
    }

    /**
     * Parent data of any other type, or none at all, gives null.
     */
    public static final CallLayoutData getParentDataHolder(Measurable $this$getParentDataHolder) {
        Object parentData = $this$getParentDataHolder.getParentData();
        if (parentData instanceof CallLayoutData) {
            return (CallLayoutData) parentData;
        }
        return null;
    }

    public static final ParentSize getParentSizeOrUnspecified(Measurable $this$getParentSizeOrUnspecified) {
        ParentSize layoutId;
        CallLayoutData dataHolder = getParentDataHolder($this$getParentSizeOrUnspecified);
        return (dataHolder == null || (layoutId = dataHolder.getLayoutId()) == null) ? ParentSize.Unspecified : layoutId;
    }

    /**
     * Records the item at x = screenWidth / 2 - width / 2 with integer division (1081 and 300 give
     * 540 - 150 = 390) and at y = offsetY, then returns the placeable's height so callers can
     * advance y; placedItems must accept add.
     */
    public static final int placeItemAt(CallLayoutItem item, int screenWidth, int offsetY, List placedItems) {
        Placeable placeable = item.getPlaceable();
        int itemHeight = placeable.getHeight();
        // centre the item horizontally
        placedItems.add(new PlacedItem(item, (screenWidth / 2) - (placeable.getWidth() / 2), offsetY));
        return itemHeight;
    }
}
