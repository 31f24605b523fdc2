package ui.call.content;

import H0.I_2;
import H0.f1_2;
import H0.i_2;
import H0.j2_2;
import H0.w_2;
import H0.y1_2;

import Kb.D_2;

import Lb.t;
import Lb.u_2;

import R1.b_2;

import U0.n_2;

import Zb.a_2;
import Zb.q_2;

import ac.p_2;

import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import p0.X_2;

import s1.A_2;
import s1.C_2;
import s1.l_2;
import s1.z_2;

import u1.g_2;

/**
 * Call screen layout: children are stacked top to bottom, each centred horizontally, with vertical
 * gaps scaled from the height left over.
 */
public abstract class CallLayoutKt {
    /**
     * changed carries per-argument state bits: modifier in 0x6, config in 0x30, content in 0x180.
     * changed1 & 1 marks the modifier as omitted and changed1 & 2 marks the config as omitted.
     */
    public static final void CallLayout(n_2 modifier, CallLayoutConfig config, q_2 content, H0.n_2 composer0, int changed, int changed1) {
        int changedBits = changed;
        p_2.f(content, "content");
        H0.n_2 composer = composer0.p(867146399);
        int modifierDefault = changed1 & 1;
        n_2 resolvedModifier;
        // An omitted modifier is recorded as unchanged (6), so it never forces the body to run.
        if (modifierDefault != 0) {
            changedBits |= 6;
            resolvedModifier = modifier;
        } else {
            resolvedModifier = modifier;
            if ((changed & 6) == 0) {
                changedBits |= composer.O(resolvedModifier) ? 4 : 2;
            }
        }
        CallLayoutConfig resolvedConfig;
        if ((changed & 0x30) == 0) {
            int mask;
            if ((changed1 & 2) == 0) {
                resolvedConfig = config;
                mask = composer.O(resolvedConfig) ? 32 : 16;
            } else {
                resolvedConfig = config;
                mask = 16;
            }
            changedBits |= mask;
        } else {
            resolvedConfig = config;
        }
        if ((changed & 0x180) == 0) {
            changedBits |= composer.k(content) ? 256 : 128;
        }
        // The body is skipped (composer.w() below) only when the masked bits equal 146, that is,
        // when modifier, config and content all carry the unchanged value.
        if (composer.y((changedBits & 0x93) != 146, changedBits & 1)) {
            composer.o();
            // The restart path sets bit 1 of changed. In that case the defaults below are not
            // recomputed unless composer.E() is true, but the config's state bits are still
            // cleared.
            if ((changed & 1) != 0 && !composer.E()) {
                composer.w();
                if ((changed1 & 2) != 0) {
                    changedBits &= -113;
                }
            } else {
                if (modifierDefault != 0) {
                    resolvedModifier = n_2.a_5;
                }
                // The default config is built here, so its state bits (0x70) are cleared. A caller
                // cannot report it as unchanged.
                if ((changed1 & 2) != 0) {
                    resolvedConfig = new CallLayoutConfig(false, false, false, false, A1.e_2.a(2131034120, composer, 6), 15, null);
                    changedBits &= -113;
                }
            }
            composer.N();
            if (w_2.I()) {
                w_2.Q(867146399, changedBits, -1, "com.gartador.sip.ui.screen.call.content.CallLayout (CallLayout.kt:141)");
            }
            n_2 scrolled = X_2.e(resolvedModifier, X_2.a(0, composer, 0, 1), false, null, false, 14, null);
            // memoReset is 1 when the config may have changed. The cached policy captures
            // layoutConfig, so it is replaced only then, or when nothing is cached yet.
            int memoReset = ((changedBits & 0x70 ^ 0x30) <= 32 || !composer.O(resolvedConfig)) && (changedBits & 0x30) != 32 ? 0 : 1;
            Object policyHolder = composer.f();
            if (memoReset != 0 || policyHolder == H0.n_2.a.a()) {
                CallLayoutConfig layoutConfig = resolvedConfig;
                s1.B_2 measurePolicy = new s1.B_2() {
                    // Items are placed in the order they were recorded. A child that was measured
                    // but never recorded, such as the avatar when space is short, is not placed at
                    // all.
                    public static final D_2 placeChildren(List placedItems, Placeable.PlacementScope $this$layout) {
                        p_2.f($this$layout, "$this$layout");
                        for (PlacedItem placedItem : (List<PlacedItem>) placedItems) {
                            Placeable.PlacementScope.J($this$layout, placedItem.getItem().getPlaceable(), placedItem.getPositionX(), placedItem.getPositionY(), 0.0F, 4, null);
                        }
                        return D_2.a;
                    }

                    @Override
                    public int b(l_2 scope, List measurables, int size) {
                        return A_2.d(this, scope, measurables, size);
                    }

                    @Override
                    public final C_2 c(MeasureScope measureScope, List measurables, long constraints) {
                        p_2.f(measureScope, "$this$Layout");
                        p_2.f(measurables, "measurables");
                        // Every child is measured once with the same constraints. This keeps
                        // measuredList index-aligned with measurables for ControlsLayout.
                        long maxConstraints = b_2.d(constraints, 0, 0, 0, 0, 10, null);
                        List measuredList = new ArrayList(u_2.w(measurables, 10));
                        for (Object item : measurables) {
                            measuredList.add(((z_2) item).P(maxConstraints));
                        }
                        ControlsLayout controls = new ControlsLayout(measuredList, measurables);
                        int maxWidth = b_2.l(constraints);
                        int maxHeight = b_2.m(constraints);
                        int avatarSize = controls.getAvatar().getHeight();
                        int controlLineSize = controls.getControlFirstLine().getHeight();
                        // Bluetooth adds a third control row, so the rows take 3 line heights
                        // instead of 2.
                        int controlRowsSize = (layoutConfig.getBluetoothEnabled() ? 3 : 2) * controlLineSize;
                        CallLayoutItem[] callLayoutItemArr = new CallLayoutItem[6];
                        callLayoutItemArr[0] = controls.getConferenceIndicator();
                        callLayoutItemArr[1] = controls.getStatus();
                        callLayoutItemArr[2] = controls.getContactFirstLine();
                        callLayoutItemArr[3] = controls.getContactSecondLine();
                        callLayoutItemArr[4] = controls.getAccountId();
                        callLayoutItemArr[5] = controls.getCallPrice();
                        List infoItems = t.p(callLayoutItemArr);
                        Iterator it = infoItems.iterator();
                        int infoItemsSize = 0;
                        while (it.hasNext()) {
                            infoItemsSize += ((CallLayoutItem) it.next()).getHeight();
                        }
                        // Worked example: a control line of 100 (two rows, 200), avatar 300,
                        // decline 150 and info 400 give 1050. With maxHeight 1650, freeSpace is
                        // 600, topSpace 50, halfTopSpace 25, bottomOffset 125 and avatarOffset
                        // 325.
                        int totalHeight = controlRowsSize + avatarSize + controls.getDeclineButton().getHeight() + infoItemsSize;
                        int smallLoadHeight = layoutConfig.getShowSmallLogo() ? controls.getGlowPad().getHeight() + avatarSize + infoItemsSize : 0;
                        int freeSpace = maxHeight - totalHeight;
                        int emptySpaceForSmallLogo = maxHeight - smallLoadHeight;
                        // When the content does not fit, every gap becomes zero and the items pack
                        // tightly.
                        int topSpace = freeSpace > 0 ? freeSpace / 12 : 0;
                        int halfTopSpace = topSpace / 2;
                        int bottomOffset = (topSpace * 2) + halfTopSpace;
                        int avatarOffset = avatarSize + halfTopSpace;
                        List placedItems = new ArrayList();
                        // The conference indicator sits at y = topSpace. The cursor then ends one
                        // further gap below its bottom edge.
                        int position = placeItem(controls.getConferenceIndicator(), maxWidth, topSpace, placedItems) + topSpace + topSpace;
                        // When freeSpace is negative, the avatar is dropped rather than squeezed,
                        // and no space is reserved for it.
                        if (layoutConfig.getHasAvatar() && freeSpace >= 0) {
                            position = position + placeItem(controls.getAvatar(), maxWidth, position, placedItems) + halfTopSpace;
                        }
                        int position2 = position + placeItem(controls.getStatus(), maxWidth, position, placedItems);
                        int contactFirstLineHeight = position2 + placeItem(controls.getContactFirstLine(), maxWidth, position2, placedItems);
                        int contactSecondLineHeight = placeItem(controls.getContactSecondLine(), maxWidth, contactFirstLineHeight, placedItems) + contactFirstLineHeight + topSpace;
                        int contactSecondLineHeight2 = contactSecondLineHeight + placeItem(controls.getAccountId(), maxWidth, contactSecondLineHeight, placedItems) + halfTopSpace;
                        int contactThirdLineHeight = contactSecondLineHeight2 + placeItem(controls.getCallPrice(), maxWidth, contactSecondLineHeight2, placedItems);
                        // Without an avatar, its height plus half a gap is added here, below the
                        // info block. Rows beneath then start at the same y as when the avatar is
                        // shown.
                        if (!layoutConfig.getHasAvatar() && freeSpace >= 0) {
                            contactThirdLineHeight += avatarOffset;
                        }
                        // In small-logo mode bottomOffset is not added, and the glow pad follows
                        // the info block directly.
                        if (!layoutConfig.getShowSmallLogo()) {
                            contactThirdLineHeight += bottomOffset;
                        }
                        int lastItemHeight;
                        if (layoutConfig.getShowSmallLogo()) {
                            // The small logo takes space only when smallLoadHeight is below
                            // maxHeight. It is drawn only when isEnd; otherwise its height is left
                            // blank.
                            if (emptySpaceForSmallLogo > 0) {
                                contactThirdLineHeight += layoutConfig.getIsEnd() ? placeItem(controls.getSmallLogo(), maxWidth, contactThirdLineHeight, placedItems) : controls.getSmallLogo().getHeight();
                            }
                            lastItemHeight = placeItem(controls.getGlowPad(), maxWidth, contactThirdLineHeight, placedItems);
                        } else if (!layoutConfig.getUseAlternativeControls()) {
                            // The gap between the first and second control lines is halved when a
                            // third line follows.
                            int controlsTop = contactThirdLineHeight + placeItem(controls.getControlFirstLine(), maxWidth, contactThirdLineHeight, placedItems) + (layoutConfig.getBluetoothEnabled() ? halfTopSpace : topSpace);
                            int controlsBottom = controlsTop + placeItem(controls.getControlSecondLine(), maxWidth, controlsTop, placedItems);
                            if (layoutConfig.getBluetoothEnabled()) {
                                int thirdLineTop = controlsBottom + halfTopSpace;
                                controlsBottom = thirdLineTop + placeItem(controls.getControlThirdLine(), maxWidth, thirdLineTop, placedItems);
                            }
                            contactThirdLineHeight = controlsBottom + bottomOffset;
                            lastItemHeight = placeItem(controls.getDeclineButton(), maxWidth, contactThirdLineHeight, placedItems);
                        } else {
                            // Only the alternative control is placed. One blank control line (two
                            // with Bluetooth) plus topSpace is left above it.
                            contactThirdLineHeight = contactThirdLineHeight + controlLineSize * (layoutConfig.getBluetoothEnabled() ? 2 : 1) + topSpace;
                            lastItemHeight = placeItem(controls.getControlSecondAlternative(), maxWidth, contactThirdLineHeight, placedItems);
                        }
                        int totalHeight2 = contactThirdLineHeight + lastItemHeight;
                        // The height never drops below the maximum height. In small-logo mode, two
                        // fifths of the glow pad may extend past the content end: totalHeight2
                        // 2000 with a 500 glow pad gives 1800.
                        int height = layoutConfig.getShowSmallLogo() ? Math.max(b_2.m(constraints), (int) (totalHeight2 - controls.getGlowPad().getHeight() * 2 / 5.0)) : Math.max(b_2.m(constraints), totalHeight2);
                        // The width is always the maximum width, the same value passed to
                        // placeItem for centring.
                        return s1.D_2.b(measureScope, b_2.l(constraints), height, null,
                                scope -> placeChildren(placedItems, (Placeable.PlacementScope) scope), 4, null);
                    }

                    @Override
                    public int d(l_2 scope, List measurables, int size) {
                        return A_2.c(this, scope, measurables, size);
                    }

                    @Override
                    public int h(l_2 scope, List measurables, int size) {
                        return A_2.a(this, scope, measurables, size);
                    }

                    @Override
                    public int i(l_2 scope, List measurables, int size) {
                        return A_2.b(this, scope, measurables, size);
                    }
                };
                composer.H(measurePolicy);
                policyHolder = measurePolicy;
            }
            s1.B_2 measurePolicy2 = (s1.B_2) policyHolder;
            int hash = Long.hashCode(i_2.b(composer, 0));
            I_2 local = composer.D();
            n_2 modifier2 = U0.k_2.e(composer, scrolled);
            g_2.a_2 factory = g_2.t_2;
            a_2 factory2 = factory.a();
            if (!Objects.nonNull(composer.s())) {
                i_2.d();
            }
            composer.q();
            if (composer.m()) {
                composer.B(factory2);
            } else {
                composer.F();
            }
            H0.n_2 updater = j2_2.a(composer);
            j2_2.b(updater, measurePolicy2, factory.c());
            j2_2.b(updater, local, factory.e());
            Zb.p_2 setHash = factory.b();
            if (updater.m() || !p_2.a(updater.f(), hash)) {
                updater.H(hash);
                updater.A(hash, setHash);
            }
            j2_2.b(updater, modifier2, factory.d());
            // Content's state bits are shifted from the third-argument slot into the second, and 6
            // marks the fixed modifier argument as unchanged.
            content.h(ControlIdModifier.DEFAULT, composer, ((changedBits >> 3) & 112) | 6);
            composer.M();
            if (w_2.I()) {
                w_2.P();
            }
        } else {
            composer.w();
        }
        CallLayoutConfig config2 = resolvedConfig;
        y1_2 endRestartGroup = composer.u();
        if (endRestartGroup != null) {
            n_2 modifier4 = resolvedModifier;
            // The restart lambda repeats the call with the original arguments, and
            // restartCallLayout ORs 1 into changed.
            endRestartGroup.a((restartComposer, force) -> restartCallLayout(modifier4, config2, content, changed, changed1, (H0.n_2) restartComposer, (Integer) force));
        }
    }

    public static final D_2 restartCallLayout(n_2 modifier, CallLayoutConfig config, q_2 content, int changed, int changed1, H0.n_2 composer, int force) {
        CallLayout(modifier, config, content, composer, f1_2.a(changed | 1), changed1);
        return D_2.a;
    }

    public static final ParentSize getParentSize(z_2 $this$parentSize) {
        return getParentSizeOrUnspecified($this$parentSize);
    }

    /**
     * Same as placeItemAt; every item in the layout is positioned through here.
     */
    public static final int placeItem(CallLayoutItem item, int screenWidth, int offsetY, List placedItems) {
        return placeItemAt(item, screenWidth, offsetY, placedItems);
    }

    /**
     * Returns null when the child has no parent data or its parent data is not CallLayoutData.
     */
    public static final CallLayoutData getParentDataHolder(z_2 $this$getParentDataHolder) {
        Object parentData = $this$getParentDataHolder.T();
        if (parentData instanceof CallLayoutData) {
            return (CallLayoutData) parentData;
        }
        return null;
    }

    /**
     * Falls back to ParentSize.Unspecified when there is no CallLayoutData or its layoutId is
     * null.
     */
    public static final ParentSize getParentSizeOrUnspecified(z_2 $this$getParentSizeOrUnspecified) {
        ParentSize layoutId;
        CallLayoutData dataHolder = getParentDataHolder($this$getParentSizeOrUnspecified);
        return (dataHolder == null || (layoutId = dataHolder.getLayoutId()) == null) ? ParentSize.Unspecified : layoutId;
    }

    /**
     * Records where the item goes and returns its height, so callers can advance their y cursor.
     * Nothing is placed until placeChildren runs. Example: width 1080 with D0 400 gives x 340.
     * Each half is floored separately, so 1081 and 401 also give 340.
     */
    public static final int placeItemAt(CallLayoutItem item, int screenWidth, int offsetY, List placedItems) {
        Placeable placeable = item.getPlaceable();
        int itemHeight = placeable.u0();
        // centre the item horizontally
        placedItems.add(new PlacedItem(item, (screenWidth / 2) - (placeable.D0() / 2), offsetY));
        return itemHeight;
    }
}
