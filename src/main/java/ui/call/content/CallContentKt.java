/*
 * Renders the in-call screen with Jetpack Compose. CallComponent collects a call-state flow and a
 * comment-dialog flow, and shows the comment dialog while the dialog state is visible. It lays out
 * the avatar, status, contact lines, three control rows, account, price or end duration, glow pad
 * and decline button inside CallLayout. The content lambda reads the collected call state on each
 * recomposition. Every user interaction is routed to a CallActions method through small static
 * lambdas returning Unit. These callbacks are cached in remember slots and rebuilt only when their
 * captured inputs change. Dialog callbacks also write a new CommentDialogState back to its holder.
 */
package ui.call.content;

import android.net.Uri;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.Dp;

import app.call.DurationFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import app.common.PhoneNumberValidator;

import widget.ProgressIndicatorKt;

public abstract class CallContentKt {
    /**
     * Like the other forwarders in this class, calls one CallActions method and returns
     * Unit.INSTANCE so it can be passed as a Function0 or Function1. Boolean variants pass the
     * control's new checked value straight through.
     */
    public static final Unit CallComponent$lambda$9(CallActions callActions, boolean z) {
        callActions.setHold(z);
        return Unit.INSTANCE;
    }

    public static final Unit CallComponent$lambda$15(CallActions callActions) {
        callActions.onConference();
        return Unit.INSTANCE;
    }

    public static final Unit CallComponent$lambda$16(CallActions callActions) {
        callActions.onKeypad();
        return Unit.INSTANCE;
    }

    public static final Unit CallComponent$lambda$14(CallActions callActions) {
        callActions.onTransfer();
        return Unit.INSTANCE;
    }

    public static final Unit CallComponent$lambda$17(CallActions callActions, boolean z) {
        callActions.setBluetooth(z);
        return Unit.INSTANCE;
    }

    public static final Unit CallComponent$lambda$19(CallActions callActions) {
        callActions.onMessage();
        return Unit.INSTANCE;
    }

    public static final Unit CallComponent$lambda$21(CallActions callActions) {
        callActions.onCallAgain();
        return Unit.INSTANCE;
    }

    public static final Unit CallComponent$lambda$18(CallActions callActions) {
        callActions.onAddContact();
        return Unit.INSTANCE;
    }

    public static final Unit CallComponent$lambda$20(CallActions callActions) {
        callActions.onAddComment();
        return Unit.INSTANCE;
    }

    public static final Unit CallComponent$lambda$22(CallActions callActions, boolean z) {
        // The GlowPad result maps to two separate actions: true calls onAnswer, false calls onDecline.
        if (z) {
            callActions.onAnswer();
        } else {
            callActions.onDecline();
        }
        return Unit.INSTANCE;
    }

    /**
     * Sets the decline button's accessibility content description to the already resolved text, so
     * the lambda captures the text itself and is re-remembered only when that text changes.
     */
    public static final Unit CallComponent$lambda$23(String str, SemanticsPropertyReceiver semantics) {
        Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
        SemanticsPropertiesKt.setContentDescription(semantics, str);
        return Unit.INSTANCE;
    }

    public static final Unit CallComponent$lambda$24(CallActions callActions) {
        callActions.onHangup();
        return Unit.INSTANCE;
    }

    /**
     * Unwraps the Int collected from IntStateHolder; it is formatted by DurationFormatter only
     * when it is positive.
     */
    public static final int CallComponent$lambda$3(State state) {
        return ((Number) state.getValue()).intValue();
    }

    /**
     * Restart entry registered through endRestartGroup: Compose calls it to recompose this scope
     * with the original four arguments and the caller's flags with the low bit added.
     */
    public static final Unit CallComponent$lambda$27(CallComponentStateHolder callStateHolder, IntStateHolder intStateHolder, CommentDialogStateHolder commentDialogStateHolder, CallActions callActions, int i, Composer composer, int i2) {
        CallComponent(callStateHolder, intStateHolder, commentDialogStateHolder, callActions, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Dismiss path: resets the holder to the same CommentDialogState value used as the dialog
     * flow's initial value, then notifies onCommentDismiss.
     */
    public static final Unit CallComponent$lambda$25(CommentDialogStateHolder commentDialogStateHolder, CallActions callActions) {
        commentDialogStateHolder.setValue(new CommentDialogState(false, null, 3, null));
        callActions.onCommentDismiss();
        return Unit.INSTANCE;
    }

    /**
     * Send path: resets the holder the same way as dismiss, then passes the comment text read from
     * the collected State to onCommentSent.
     */
    public static final Unit CallComponent$lambda$2(CommentDialogStateHolder commentDialogStateHolder, CallActions callActions, State state) {
        commentDialogStateHolder.setValue(new CommentDialogState(false, null, 3, null));
        callActions.onCommentSent(getControlState(state).getCommentText());
        return Unit.INSTANCE;
    }

    /**
     * i packs change flags per parameter: 0x6 for callStateHolder, 0x30 for intStateHolder, 0x180
     * for commentDialogStateHolder and 0xc00 for callActions, with bit 0x1000 choosing how
     * callActions is compared.
     */
    public static final void CallComponent(CallComponentStateHolder callStateHolder, IntStateHolder intStateHolder, CommentDialogStateHolder commentDialogStateHolder, CallActions callActions, Composer composer, int i) {
        int i2 = i;
        // Opens a restart group keyed by -1660348825. It is closed by endRestartGroup at the end
        // on both the run and the skip paths.
        Composer startRestartGroup = composer.startRestartGroup(-1660348825);
        // Change flags of the parameters for skipping recomposition
        if ((i & 6) == 0) {
            // Bits the caller left at zero are filled in here. They become 4 (32, 256, 2048) when
            // the instance changed since the last composition, and 2 (16, 128, 1024) when it did
            // not.
            i2 = (startRestartGroup.changedInstance(callStateHolder) ? 4 : 2) | i;
        }
        if ((i & 0x30) == 0) {
            i2 |= startRestartGroup.changedInstance(intStateHolder) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            i2 |= startRestartGroup.changedInstance(commentDialogStateHolder) ? 256 : 128;
        }
        // callActions is compared with changed when bit 0x1000 is clear, and with changedInstance
        // when it is set.
        int i3 = (i & 0xc00) == 0 ? i2 | (((i & 0x1000) == 0 ? startRestartGroup.changed(callActions) : startRestartGroup.changedInstance(callActions)) ? 2048 : 1024) : i2;
        // 0x493 masks the unchanged bits of all four parameters plus bit 0. The result equals 1170
        // (2 + 16 + 128 + 1024) only when every parameter is unchanged and bit 0 is clear. Only
        // then, and only if the composer allows skipping, is the body skipped. Example: flags 4 |
        // 16 | 128 | 1024 mask to 1168, so a changed callStateHolder forces a run.
        if (((i3 & 0x493) != 1170 || !startRestartGroup.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1660348825, i3, -1, "com.example.sip.ui.screen.call.content.CallComponent (CallContentFragment.kt:125)");
            }
            // Until the flow emits, the call state is an all-default CallComponentState. Reading
            // both values through State makes later emissions trigger recomposition.
            State collectAsState = SnapshotStateKt.collectAsState(callStateHolder.getFlow(), new CallComponentState(0, false, null, null, null, null, null, false, false, false, false, false, null, null, false, false, false, false, false, false, null, 2097151, null), null, startRestartGroup, 0, 2);
            State state2 = SnapshotStateKt.collectAsState(commentDialogStateHolder.getFlow(), new CommentDialogState(false, null, 3, null), null, startRestartGroup, 0, 2);
            // The two branches open replace groups with different keys, so the dialog's remembered
            // slots stay apart from the no-dialog path. The shared endReplaceGroup below closes
            // whichever group was opened.
            if (getControlState(state2).isVisible()) {
                startRestartGroup.startReplaceGroup(1686899631);
                String commentText = getControlState(state2).getCommentText();
                // The text-change callback is rebuilt when the holder instance or the dialog State
                // object changes; otherwise the remembered lambda is reused.
                boolean changed = startRestartGroup.changedInstance(commentDialogStateHolder) | startRestartGroup.changed(state2);
                Object rememberedValue = startRestartGroup.rememberedValue();
                if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = (Function1) text -> CallComponent$lambda$8(commentDialogStateHolder, state2, (String) text);
                    startRestartGroup.updateRememberedValue(rememberedValue);
                }
                Function1 onTextChange = (Function1) rememberedValue;
                boolean holderChanged = startRestartGroup.changedInstance(commentDialogStateHolder);
                int actionsFlags = i3 & 0x1c00;
                // actionsFlags == 2048 means callActions was reported changed. When bit 0x1000 is
                // set, changedInstance is asked directly instead.
                boolean changed2 = holderChanged | (actionsFlags == 2048 || (i3 & 0x1000) != 0 && startRestartGroup.changedInstance(callActions));
                Object rememberedValue2 = startRestartGroup.rememberedValue();
                if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                    rememberedValue2 = (Function0) () -> CallComponent$lambda$25(commentDialogStateHolder, callActions);
                    startRestartGroup.updateRememberedValue(rememberedValue2);
                }
                Function0 onDismiss = (Function0) rememberedValue2;
                boolean holderChanged2 = startRestartGroup.changedInstance(commentDialogStateHolder);
                // The send callback captures all three inputs, so a change in callActions, the
                // holder or the dialog State rebuilds it.
                boolean changed3 = (actionsFlags == 2048 || (i3 & 0x1000) != 0 && startRestartGroup.changedInstance(callActions)) | holderChanged2 | startRestartGroup.changed(state2);
                Object rememberedValue3 = startRestartGroup.rememberedValue();
                if (changed3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                    rememberedValue3 = (Function0) () -> CallComponent$lambda$2(commentDialogStateHolder, callActions, state2);
                    startRestartGroup.updateRememberedValue(rememberedValue3);
                }
                CommentDialogKt.CommentDialog(commentText, onTextChange, onDismiss, (Function0) rememberedValue3, startRestartGroup, 0);
            } else {
                startRestartGroup.startReplaceGroup(1681938267);
            }
            startRestartGroup.endReplaceGroup();
            // CallLayoutConfig gets five values: whether an avatar or CRM contact exists, whether
            // the call state equals 1001, whether it equals 1005, Bluetooth availability and a
            // boolean resource. The content lambda is remembered under the same key its trace
            // event uses.
            CallLayoutKt.CallLayout(SizeKt.fillMaxWidth(SizeKt.fillMaxHeight(Modifier.Companion, 1.0F), 1.0F),
                    new CallLayoutConfig(getCallState(collectAsState).hasAvatarOrCrmContact(), getCallState(collectAsState).getCallState() == 1001, getCallState(collectAsState).getCallState() == 1005, getCallState(collectAsState).getBluetoothEnabled(), PrimitiveResources_androidKt.booleanResource(2131034120, startRestartGroup, 6)),
                    ComposableLambdaKt.rememberComposableLambda(-2112203054, true,
                    (Function3) (scope, innerComposer, flags) -> CallComponent$lambda$5(intStateHolder, callActions, collectAsState, (ControlIdModifier) scope, (Composer) innerComposer, (Integer) flags), startRestartGroup, 54), startRestartGroup, 390, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // When a scope is returned, it is given lambda$27 so Compose can rerun CallComponent with
        // the same arguments.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer2, changedFlags) -> CallComponent$lambda$27(callStateHolder, intStateHolder, commentDialogStateHolder, callActions, i, composer2, changedFlags));
        }
    }

    /**
     * Reads the current value on each call, so repeated getCallState(state) calls in the content
     * lambda see the latest emission.
     */
    public static final CallComponentState getCallState(State state) {
        return (CallComponentState) state.getValue();
    }

    public static final CommentDialogState getControlState(State state) {
        return (CommentDialogState) state.getValue();
    }

    /**
     * Text-change handler: stores a copy of the current dialog state that carries the newly typed
     * text.
     */
    public static final Unit CallComponent$lambda$8(CommentDialogStateHolder commentDialogStateHolder, State state, String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        commentDialogStateHolder.setValue(CommentDialogState.copy$default(getControlState(state), false, it, 1, null));
        return Unit.INSTANCE;
    }

    /**
     * Content of CallLayout, run with the ControlIdModifier receiver; each child is tagged with a
     * ParentSize id through applyId. Bits 0x6 describe the receiver, which is compared by changed
     * or changedInstance depending on bit 0x8. The body is skipped only when the flags masked by
     * 0x13 equal 18 and the composer allows skipping.
     */
    public static final Unit CallComponent$lambda$5(IntStateHolder intStateHolder, CallActions callActions, State state, ControlIdModifier CallLayout, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(CallLayout, "$this$CallLayout");
        if ((i & 6) == 0) {
            i |= ((i & 8) == 0 ? composer.changed(CallLayout) : composer.changedInstance(CallLayout)) ? 4 : 2;
        }
        if (((i & 0x13) != 18 || !composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2112203054, i, -1, "com.example.sip.ui.screen.call.content.CallComponent.<anonymous> (CallContentFragment.kt:156)");
            }
            // The ConferenceIndicator slot always gets a child: the conference indicator when
            // flagged, otherwise a circular progress indicator.
            if (getCallState(state).getShowConferenceIndicator()) {
                composer.startReplaceGroup(924719941);
                CallControlsKt.ConferenceIndicator(CallLayout.applyId(Modifier.Companion, ParentSize.ConferenceIndicator), composer, 0, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(924833060);
                ProgressIndicatorKt.CircularProgressIndicator(CallLayout.applyId(Modifier.Companion, ParentSize.ConferenceIndicator), composer, 0);
                composer.endReplaceGroup();
            }
            Uri avatar = getCallState(state).getAvatar();
            Boolean isCrmContact = getCallState(state).isCrmContact();
            Modifier.Companion companion = Modifier.Companion;
            CallControlsKt.Avatar(avatar, isCrmContact, CallLayout.applyId(companion, ParentSize.Avatar), composer, 0, 0);
            int callStatus = getCallState(state).getCallState();
            String str = "";
            String str2;
            // When the call state equals 1003, the status shows a fixed string resource instead of
            // a counter.
            if (callStatus == 1003) {
                composer.startReplaceGroup(1692412664);
                str2 = StringResources_androidKt.stringResource(2131951746, composer, 6);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(925267897);
                // The counter flow is collected only inside this branch, starting from 0. The
                // status is the formatted count only when it is above 0 and the call state is not
                // 1005. For example, a count of 0 or state 1005 yields an empty status.
                State collectAsState = SnapshotStateKt.collectAsState(intStateHolder.getFlow(), 0, null, composer, 48, 2);
                str2 = CallComponent$lambda$3(collectAsState) > 0 && getCallState(state).getCallState() != 1005 ? DurationFormatter.INSTANCE.formatDuration(CallComponent$lambda$3(collectAsState)) : "";
                composer.endReplaceGroup();
            }
            CallControlsKt.StatusText(str2, CallLayout.applyId(companion, ParentSize.Status), composer, 0, 0);
            String str3;
            // First contact line: contactName if it passes PhoneNumberValidator.isValid, otherwise
            // number if that passes, otherwise empty. A null value falls back to empty.
            if (PhoneNumberValidator.isValid(getCallState(state).getContactName())) {
                String contactName = getCallState(state).getContactName();
                if (contactName == null) {
                    str3 = "";
                } else {
                    str3 = contactName;
                }
            } else if (PhoneNumberValidator.isValid(getCallState(state).getNumber())) {
                String number = getCallState(state).getNumber();
                if (number == null) {
                    str3 = "";
                } else {
                    str3 = number;
                }
            } else {
                str3 = "";
            }
            CallControlsKt.ContactFirstLineText(str3, CallLayout.applyId(companion, ParentSize.ContactFirstLine), composer, 0, 0);
            String str4;
            // The second line shows callerName only when it passes the same validator; null also
            // becomes empty.
            if (!PhoneNumberValidator.isValid(getCallState(state).getCallerName())) {
                str4 = "";
            } else {
                str4 = getCallState(state).getCallerName();
                if (str4 == null) {
                    str4 = "";
                }
            }
            CallControlsKt.ContactSecondLineText(str4, CallLayout.applyId(companion, ParentSize.ContactSecondLine), composer, 0, 0);
            // Each ControlConfig combines a flag from the state, the current toggle value and a
            // remembered Function1 that forwards the new value to callActions. Each callback is
            // rebuilt only when callActions changes instance.
            Modifier applyId = CallLayout.applyId(companion, ParentSize.ControlFirstLine);
            boolean showHoldButton = getCallState(state).getShowHoldButton();
            boolean muted = getCallState(state).getMuted();
            boolean changed = composer.changedInstance(callActions);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = (Function1) checked -> CallComponent$lambda$12(callActions, (Boolean) checked);
                composer.updateRememberedValue(rememberedValue);
            }
            ControlConfig controlConfig = new ControlConfig(showHoldButton, muted, (Function1) rememberedValue);
            boolean showMuteButton = getCallState(state).getShowMuteButton();
            boolean speaker = getCallState(state).getSpeaker();
            boolean changed2 = composer.changedInstance(callActions);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = (Function1) checked -> CallComponent$lambda$13(callActions, (Boolean) checked);
                composer.updateRememberedValue(rememberedValue2);
            }
            ControlConfig controlConfig2 = new ControlConfig(showMuteButton, speaker, (Function1) rememberedValue2);
            boolean showKeypadButton = getCallState(state).getShowKeypadButton();
            boolean onHold = getCallState(state).getOnHold();
            boolean changed3 = composer.changedInstance(callActions);
            Object rememberedValue3 = composer.rememberedValue();
            if (changed3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                rememberedValue3 = (Function1) checked -> CallComponent$lambda$9(callActions, (Boolean) checked);
                composer.updateRememberedValue(rememberedValue3);
            }
            CallControlsKt.FirstControlRow(applyId, controlConfig, controlConfig2, new ControlConfig(showKeypadButton, onHold, (Function1) rememberedValue3), composer, 0, 0);
            Modifier applyId2 = CallLayout.applyId(companion, ParentSize.ControlSecondLine);
            // Second-row entries hold a boolean flag and a click callback. The first entry's flag
            // is true only when showRecordButton and transferEnabled are both true.
            boolean z = getCallState(state).getShowRecordButton() && getCallState(state).getTransferEnabled();
            boolean changed4 = composer.changedInstance(callActions);
            Object rememberedValue4 = composer.rememberedValue();
            if (changed4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                rememberedValue4 = (Function0) () -> CallComponent$lambda$15(callActions);
                composer.updateRememberedValue(rememberedValue4);
            }
            ControlConfigClicked controlConfigClicked = new ControlConfigClicked(z, (Function0) rememberedValue4);
            // The second entry's flag is true only when the call state equals 1004 and
            // conferenceButtonEnabled is true.
            boolean z2 = getCallState(state).getCallState() == 1004 && getCallState(state).getConferenceButtonEnabled();
            boolean changed5 = composer.changedInstance(callActions);
            Object rememberedValue5 = composer.rememberedValue();
            if (changed5 || rememberedValue5 == Composer.Companion.getEmpty()) {
                rememberedValue5 = (Function0) () -> CallComponent$lambda$16(callActions);
                composer.updateRememberedValue(rememberedValue5);
            }
            ControlConfigClicked controlConfigClicked2 = new ControlConfigClicked(z2, (Function0) rememberedValue5);
            boolean showSpeakerButton = getCallState(state).getShowSpeakerButton();
            boolean changed6 = composer.changedInstance(callActions);
            Object rememberedValue6 = composer.rememberedValue();
            if (changed6 || rememberedValue6 == Composer.Companion.getEmpty()) {
                rememberedValue6 = (Function0) () -> CallComponent$lambda$14(callActions);
                composer.updateRememberedValue(rememberedValue6);
            }
            CallControlsKt.SecondControlRow(applyId2, controlConfigClicked, controlConfigClicked2, new ControlConfigClicked(showSpeakerButton, (Function0) rememberedValue6), composer, 0, 0);
            Modifier applyId3 = CallLayout.applyId(companion, ParentSize.ControlThirdLine);
            // The single third-row entry's flag needs both bluetoothEnabled and showEndButton; its
            // toggle value follows bluetoothOn.
            boolean z3 = getCallState(state).getBluetoothEnabled() && getCallState(state).getShowEndButton();
            boolean bluetoothOn = getCallState(state).getBluetoothOn();
            boolean changed7 = composer.changedInstance(callActions);
            Object rememberedValue7 = composer.rememberedValue();
            if (changed7 || rememberedValue7 == Composer.Companion.getEmpty()) {
                rememberedValue7 = (Function1) checked -> CallComponent$lambda$17(callActions, (Boolean) checked);
                composer.updateRememberedValue(rememberedValue7);
            }
            CallControlsKt.ThirdControlRow(applyId3, new ControlConfig(z3, bluetoothOn, (Function1) rememberedValue7), composer, 0, 0);
            // The alternative second row always builds the message and call-again entries; the
            // add-contact and add-comment entries are chosen below.
            Modifier applyId4 = CallLayout.applyId(companion, ParentSize.ControlSecondAlternative);
            boolean changed8 = composer.changedInstance(callActions);
            Object rememberedValue8 = composer.rememberedValue();
            if (changed8 || rememberedValue8 == Composer.Companion.getEmpty()) {
                rememberedValue8 = (Function0) () -> CallComponent$lambda$19(callActions);
                composer.updateRememberedValue(rememberedValue8);
            }
            ControlConfigClicked controlConfigClicked3 = new ControlConfigClicked(false, (Function0) rememberedValue8, 1, null);
            boolean changed9 = composer.changedInstance(callActions);
            Object rememberedValue9 = composer.rememberedValue();
            if (changed9 || rememberedValue9 == Composer.Companion.getEmpty()) {
                rememberedValue9 = (Function0) () -> CallComponent$lambda$21(callActions);
                composer.updateRememberedValue(rememberedValue9);
            }
            ControlConfigClicked controlConfigClicked4 = new ControlConfigClicked(false, (Function0) rememberedValue9, 1, null);
            ControlConfigClicked controlConfigClicked5;
            // showAddComment picks exactly one of the two optional entries: the onAddContact entry when
            // false, the onAddComment entry when true. The other one is passed as null.
            if (!getCallState(state).getShowAddComment()) {
                composer.startReplaceGroup(1692530529);
                boolean showAddContact = getCallState(state).getShowAddContact();
                boolean changed10 = composer.changedInstance(callActions);
                Object rememberedValue10 = composer.rememberedValue();
                if (changed10 || rememberedValue10 == Composer.Companion.getEmpty()) {
                    rememberedValue10 = (Function0) () -> CallComponent$lambda$18(callActions);
                    composer.updateRememberedValue(rememberedValue10);
                }
                controlConfigClicked5 = new ControlConfigClicked(showAddContact, (Function0) rememberedValue10);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(929013099);
                composer.endReplaceGroup();
                controlConfigClicked5 = null;
            }
            ControlConfigClicked controlConfigClicked6;
            if (getCallState(state).getShowAddComment()) {
                composer.startReplaceGroup(1692538287);
                boolean changed10 = composer.changedInstance(callActions);
                Object rememberedValue10 = composer.rememberedValue();
                if (changed10 || rememberedValue10 == Composer.Companion.getEmpty()) {
                    rememberedValue10 = (Function0) () -> CallComponent$lambda$20(callActions);
                    composer.updateRememberedValue(rememberedValue10);
                }
                controlConfigClicked6 = new ControlConfigClicked(false, (Function0) rememberedValue10, 1, null);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(929205547);
                composer.endReplaceGroup();
                controlConfigClicked6 = null;
            }
            CallControlsKt.SecondControlAlternative(applyId4, controlConfigClicked3, controlConfigClicked4, controlConfigClicked5, controlConfigClicked6, composer, 0, 0);
            String str5;
            // When an account is present, it is formatted into a string resource; otherwise the
            // account text is empty.
            if (getCallState(state).getAccount() != null) {
                composer.startReplaceGroup(1692545150);
                String account = getCallState(state).getAccount();
                Intrinsics.checkNotNull(account);
                str5 = StringResources_androidKt.stringResource(2131951645, new Object[]{account}, composer, 6);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(929401900);
                composer.endReplaceGroup();
                str5 = "";
            }
            CallControlsKt.AccountText(str5, CallLayout.applyId(companion, ParentSize.AccountId), composer, 0, 0);
            // The CallPrice slot shows price info from dstInfo and the incoming flag unless the
            // call state equals 1005. In that case it shows the formatted end duration, using the
            // empty str when endDuration is null.
            if (getCallState(state).getCallState() != 1005) {
                composer.startReplaceGroup(929541092);
                CallControlsKt.CallPrice(getCallState(state).getDstInfo(), getCallState(state).getIncoming(), CallLayout.applyId(companion, ParentSize.CallPrice), composer, 0, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(929749567);
                Modifier applyId6 = CallLayout.applyId(companion, ParentSize.CallPrice);
                String endDuration = getCallState(state).getEndDuration();
                CallControlsKt.EndDuration(StringResources_androidKt.stringResource(2131951857, new Object[]{endDuration != null ? endDuration : str}, composer, 6), applyId6, composer, 0, 0);
                composer.endReplaceGroup();
            }
            CallControlsKt.SmallLogo(CallLayout.applyId(companion, ParentSize.SmallLogo), composer, 0, 0);
            Modifier applyId7 = CallLayout.applyId(companion, ParentSize.GlowPad);
            boolean changed11 = composer.changedInstance(callActions);
            Object rememberedValue11 = composer.rememberedValue();
            if (changed11 || rememberedValue11 == Composer.Companion.getEmpty()) {
                rememberedValue11 = (Function1) checked -> CallComponent$lambda$22(callActions, (Boolean) checked);
                composer.updateRememberedValue(rememberedValue11);
            }
            CallControlsKt.GlowPad(applyId7, (Function1) rememberedValue11, composer, 0, 0);
            // The accessibility label is resolved during composition and attached through a
            // semantics modifier that does not merge descendants.
            String stringResource = StringResources_androidKt.stringResource(2131952062, composer, 6);
            Modifier applyId8 = CallLayout.applyId(companion, ParentSize.DeclineButton);
            boolean changed12 = composer.changed(stringResource);
            Object rememberedValue12 = composer.rememberedValue();
            if (changed12 || rememberedValue12 == Composer.Companion.getEmpty()) {
                rememberedValue12 = (Function1) receiver -> CallComponent$lambda$23(stringResource, (SemanticsPropertyReceiver) receiver);
                composer.updateRememberedValue(rememberedValue12);
            }
            Modifier semantics$default = SemanticsModifierKt.semantics(applyId8, false, (Function1) rememberedValue12);
            boolean changed13 = composer.changedInstance(callActions);
            Object rememberedValue13 = composer.rememberedValue();
            if (changed13 || rememberedValue13 == Composer.Companion.getEmpty()) {
                rememberedValue13 = (Function0) () -> CallComponent$lambda$24(callActions);
                composer.updateRememberedValue(rememberedValue13);
            }
            // Pressing decline forwards to onHangup.
            CallControlsKt.DeclineButton(semantics$default, (Function0) rememberedValue13, composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Receives the toggled value from its control and passes it to CallActions unchanged, like the
     * other boolean forwarders.
     */
    public static final Unit CallComponent$lambda$12(CallActions callActions, boolean z) {
        callActions.setMute(z);
        return Unit.INSTANCE;
    }

    public static final Unit CallComponent$lambda$13(CallActions callActions, boolean z) {
        callActions.setSpeaker(z);
        return Unit.INSTANCE;
    }
}
