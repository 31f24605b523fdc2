/*
 * Holds one immutable snapshot of the call screen: caller and contact details, audio route flags,
 * duration text, destination info and UI toggles. The main constructor stores all 21 inputs and
 * then derives six button-visibility flags from callState, so those flags always follow the code
 * and cannot be set directly. Partial updates go through copy$default, which takes unmasked
 * arguments from the caller and masked ones from the existing instance, then rebuilds via copy so
 * the flags are recomputed. Nothing changes an instance after construction; every change means
 * building a new one.
 */
package ui.call.content;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import com.gartador.sip.network.reply.GetDstInfoReply;

public final class CallComponentState {
    /**
     * Only 1002, 1003 and 1004 produce visible buttons; any other value, including the -1 default,
     * hides all six.
     */
    public final int callState;
    public final boolean incoming;
    /**
     * avatar and the String fields carry no null checks and may each be null; equals, hashCode and
     * toString accept null for them.
     */
    public final Uri avatar;
    public final String contactName;
    public final String callerName;
    public final String number;
    public final String account;
    public final boolean muted;
    public final boolean bluetoothEnabled;
    public final boolean bluetoothOn;
    public final boolean speaker;
    public final boolean onHold;
    public final String endDuration;
    public final GetDstInfoReply dstInfo;
    /**
     * Unlike the button flags, these display toggles are stored exactly as passed and do not
     * depend on callState.
     */
    public final boolean showAddContact;
    public final boolean showAddComment;
    public final boolean showConnection;
    public final boolean showConferenceIndicator;
    public final boolean conferenceButtonEnabled;
    public final boolean transferEnabled;
    /**
     * Nullable three-way flag: null, FALSE and TRUE are kept apart by equals and hashCode, and
     * only TRUE counts in hasAvatarOrCrmContact.
     */
    public final Boolean isCrmContact;
    /**
     * The six show*Button fields are not constructor parameters; the switch at the end of the main
     * constructor assigns them.
     */
    public final boolean showHoldButton;
    public final boolean showMuteButton;
    public final boolean showKeypadButton;
    public final boolean showSpeakerButton;
    public final boolean showEndButton;
    public final boolean showRecordButton;
    /**
     * Companion is created in the static initializer before MAX_BUTTONS is set; both are fixed
     * once the class loads.
     */
    public static final Companion Companion;
    public static final int MAX_BUTTONS;

    static {
        Companion = new Companion(null);
        MAX_BUTTONS = 8;
    }

    /**
     * Stores every argument unchanged, then picks the button set from callState; each switch
     * branch assigns all six final button fields before returning, so every path leaves them
     * definitely assigned.
     */
    public CallComponentState(int callState, boolean incoming, Uri avatar, String contactName, String callerName, String number, String account, boolean muted, boolean bluetoothEnabled, boolean bluetoothOn, boolean speaker, boolean onHold, String endDuration, GetDstInfoReply dstInfo, boolean showAddContact, boolean showAddComment, boolean showConnection, boolean showConferenceIndicator, boolean conferenceButtonEnabled, boolean transferEnabled, Boolean isCrmContact) {
        super();
        // No argument is validated or copied: the Uri and GetDstInfoReply objects passed in are
        // the same objects held here.
        this.callState = callState;
        this.incoming = incoming;
        this.avatar = avatar;
        this.contactName = contactName;
        this.callerName = callerName;
        this.number = number;
        this.account = account;
        this.muted = muted;
        this.bluetoothEnabled = bluetoothEnabled;
        this.bluetoothOn = bluetoothOn;
        this.speaker = speaker;
        this.onHold = onHold;
        this.endDuration = endDuration;
        this.dstInfo = dstInfo;
        this.showAddContact = showAddContact;
        this.showAddComment = showAddComment;
        this.showConnection = showConnection;
        this.showConferenceIndicator = showConferenceIndicator;
        this.conferenceButtonEnabled = conferenceButtonEnabled;
        this.transferEnabled = transferEnabled;
        this.isCrmContact = isCrmContact;
        // Button visibility follows the call state code
        switch(callState) {
            // 1002 shows hold, mute and end but hides keypad, speaker and record.
            case 1002: {
                this.showHoldButton = true;
                this.showMuteButton = true;
                this.showKeypadButton = false;
                this.showSpeakerButton = false;
                this.showEndButton = true;
                this.showRecordButton = false;
                // Each case returns at once; falling through would try to assign the final flags a
                // second time.
                return;
            }
            // 1003 leaves only the end button visible.
            case 1003: {
                this.showHoldButton = false;
                this.showMuteButton = false;
                this.showKeypadButton = false;
                this.showSpeakerButton = false;
                this.showEndButton = true;
                this.showRecordButton = false;
                return;
            }
            // 1004 is the only code that shows all six buttons.
            case 1004: {
                this.showHoldButton = true;
                this.showMuteButton = true;
                this.showKeypadButton = true;
                this.showSpeakerButton = true;
                this.showEndButton = true;
                this.showRecordButton = true;
                return;
            }
            // Any other code, such as -1 from the defaulting constructor, hides every button
            // including end.
            default: {
                this.showHoldButton = false;
                this.showMuteButton = false;
                this.showKeypadButton = false;
                this.showSpeakerButton = false;
                this.showEndButton = false;
                this.showRecordButton = false;
                return;
            }
        }
    }

    /**
     * Copy helper: a set mask bit keeps the field from state, and a clear bit takes the passed
     * argument. This is the reverse of the defaulting constructor, where a set bit picks a
     * constant. Example: mask 0x1FFFFE clears only bit 1, so just callState is replaced; with
     * callState 1003 the new instance shows only the end button, whatever the old flags were. The
     * trailing Object is not read.
     */
    public static CallComponentState copy$default(CallComponentState state, int callState, boolean incoming, Uri avatar, String contactName, String callerName, String number, String account, boolean muted, boolean bluetoothEnabled, boolean bluetoothOn, boolean speaker, boolean onHold, String endDuration, GetDstInfoReply dstInfo, boolean showAddContact, boolean showAddComment, boolean showConnection, boolean showConferenceIndicator, boolean conferenceButtonEnabled, boolean transferEnabled, Boolean isCrmContact, int mask, Object unused) {
        // Bit 1 maps to callState and each following field doubles the bit, ending with 0x100000
        // for isCrmContact, matching the parameter order of copy.
        int newCallState = (mask & 1) == 0 ? callState : state.callState;
        boolean newIncoming = (mask & 2) == 0 ? incoming : state.incoming;
        Uri newAvatar = (mask & 4) == 0 ? avatar : state.avatar;
        String newContactName = (mask & 8) == 0 ? contactName : state.contactName;
        String newCallerName = (mask & 16) == 0 ? callerName : state.callerName;
        String newNumber = (mask & 0x20) == 0 ? number : state.number;
        String newAccount = (mask & 0x40) == 0 ? account : state.account;
        boolean newMuted = (mask & 0x80) == 0 ? muted : state.muted;
        boolean newBluetoothEnabled = (mask & 0x100) == 0 ? bluetoothEnabled : state.bluetoothEnabled;
        boolean newBluetoothOn = (mask & 0x200) == 0 ? bluetoothOn : state.bluetoothOn;
        boolean newSpeaker = (mask & 0x400) == 0 ? speaker : state.speaker;
        boolean newOnHold = (mask & 0x800) == 0 ? onHold : state.onHold;
        String newEndDuration = (mask & 0x1000) == 0 ? endDuration : state.endDuration;
        GetDstInfoReply newDstInfo = (mask & 0x2000) == 0 ? dstInfo : state.dstInfo;
        boolean newShowAddContact = (mask & 0x4000) == 0 ? showAddContact : state.showAddContact;
        boolean newShowAddComment = (mask & 0x8000) == 0 ? showAddComment : state.showAddComment;
        boolean newShowConnection = (mask & 0x10000) == 0 ? showConnection : state.showConnection;
        boolean newShowConferenceIndicator = (mask & 0x20000) == 0 ? showConferenceIndicator : state.showConferenceIndicator;
        boolean newConferenceButtonEnabled = (mask & 0x40000) == 0 ? conferenceButtonEnabled : state.conferenceButtonEnabled;
        // transferEnabled reuses its parameter slot instead of a new local, with the same effect
        // as the other fields.
        if((mask & 0x80000) != 0) {
            transferEnabled = state.transferEnabled;
        }
        Boolean newIsCrmContact = (mask & 0x100000) == 0 ? isCrmContact : state.isCrmContact;
        // Routing through copy, not a field-by-field clone, is what recomputes the button flags
        // for the resolved callState.
        return state.copy(newCallState, newIncoming, newAvatar, newContactName, newCallerName, newNumber, newAccount, newMuted, newBluetoothEnabled, newBluetoothOn, newSpeaker, newOnHold, newEndDuration, newDstInfo, newShowAddContact, newShowAddComment, newShowConnection, newShowConferenceIndicator, newConferenceButtonEnabled, transferEnabled, newIsCrmContact);
    }

    public final boolean getTransferEnabled() {
        return this.transferEnabled;
    }

    /**
     * True when an avatar Uri is present or isCrmContact is exactly TRUE; no avatar with null or
     * FALSE gives false.
     */
    public final boolean hasAvatarOrCrmContact() {
        return this.avatar != null || Intrinsics.areEqual(this.isCrmContact, Boolean.TRUE);
    }

    /**
     * Returns the raw Boolean, which may be null; unboxing it straight into a boolean would throw
     * NullPointerException.
     */
    public final Boolean isCrmContact() {
        return this.isCrmContact;
    }

    /**
     * Builds a new instance through the main constructor, so the derived button flags come from
     * the given callState and never from this object.
     */
    public final CallComponentState copy(int callState, boolean incoming, Uri avatar, String contactName, String callerName, String number, String account, boolean muted, boolean bluetoothEnabled, boolean bluetoothOn, boolean speaker, boolean onHold, String endDuration, GetDstInfoReply dstInfo, boolean showAddContact, boolean showAddComment, boolean showConnection, boolean showConferenceIndicator, boolean conferenceButtonEnabled, boolean transferEnabled, Boolean isCrmContact) {
        return new CallComponentState(callState, incoming, avatar, contactName, callerName, number, account, muted, bluetoothEnabled, bluetoothOn, speaker, onHold, endDuration, dstInfo, showAddContact, showAddComment, showConnection, showConferenceIndicator, conferenceButtonEnabled, transferEnabled, isCrmContact);
    }

    public final String getAccount() {
        return this.account;
    }

    public final Uri getAvatar() {
        return this.avatar;
    }

    /**
     * bluetoothEnabled and bluetoothOn are separate stored flags; nothing here ties them together,
     * so a state can hold bluetoothOn true with bluetoothEnabled false.
     */
    public final boolean getBluetoothEnabled() {
        return this.bluetoothEnabled;
    }

    public final boolean getBluetoothOn() {
        return this.bluetoothOn;
    }

    /**
     * Raw code behind the button flags; the switch in the main constructor recognizes three
     * values.
     */
    public final int getCallState() {
        return this.callState;
    }

    public final String getCallerName() {
        return this.callerName;
    }

    public final boolean getConferenceButtonEnabled() {
        return this.conferenceButtonEnabled;
    }

    public final String getContactName() {
        return this.contactName;
    }

    /**
     * Compares the 21 constructor inputs in declaration order, with null-safe areEqual for object
     * fields; the six button flags are skipped because equal callState values always yield equal
     * flags.
     */
    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof CallComponentState)) {
            return false;
        }
        // A callState mismatch alone makes two states unequal, whatever their other fields hold.
        if(this.callState != ((CallComponentState)other).callState) {
            return false;
        }
        if(this.incoming != ((CallComponentState)other).incoming) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise defers to equals, so a null
        // avatar matches only another null.
        if(!Intrinsics.areEqual(this.avatar, ((CallComponentState)other).avatar)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.contactName, ((CallComponentState)other).contactName)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.callerName, ((CallComponentState)other).callerName)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.number, ((CallComponentState)other).number)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.account, ((CallComponentState)other).account)) {
            return false;
        }
        if(this.muted != ((CallComponentState)other).muted) {
            return false;
        }
        if(this.bluetoothEnabled != ((CallComponentState)other).bluetoothEnabled) {
            return false;
        }
        if(this.bluetoothOn != ((CallComponentState)other).bluetoothOn) {
            return false;
        }
        if(this.speaker != ((CallComponentState)other).speaker) {
            return false;
        }
        if(this.onHold != ((CallComponentState)other).onHold) {
            return false;
        }
        if(!Intrinsics.areEqual(this.endDuration, ((CallComponentState)other).endDuration)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.dstInfo, ((CallComponentState)other).dstInfo)) {
            return false;
        }
        if(this.showAddContact != ((CallComponentState)other).showAddContact) {
            return false;
        }
        if(this.showAddComment != ((CallComponentState)other).showAddComment) {
            return false;
        }
        if(this.showConnection != ((CallComponentState)other).showConnection) {
            return false;
        }
        if(this.showConferenceIndicator != ((CallComponentState)other).showConferenceIndicator) {
            return false;
        }
        if(this.conferenceButtonEnabled != ((CallComponentState)other).conferenceButtonEnabled) {
            return false;
        }
        if(this.transferEnabled != ((CallComponentState)other).transferEnabled) {
            return false;
        }
        // isCrmContact is compared last; FALSE and null count as different here even though
        // hasAvatarOrCrmContact treats them the same.
        return Intrinsics.areEqual(this.isCrmContact, ((CallComponentState)other).isCrmContact) ? true : false;
    }

    /**
     * These six getters read flags fixed at construction; for callState 1002, for example,
     * getShowHoldButton returns true and getShowKeypadButton false.
     */
    public final boolean getShowEndButton() {
        return this.showEndButton;
    }

    public final boolean getShowSpeakerButton() {
        return this.showSpeakerButton;
    }

    public final boolean getShowKeypadButton() {
        return this.showKeypadButton;
    }

    public final boolean getShowHoldButton() {
        return this.showHoldButton;
    }

    public final boolean getShowMuteButton() {
        return this.showMuteButton;
    }

    public final boolean getShowRecordButton() {
        return this.showRecordButton;
    }

    /**
     * Destination info may be null; otherwise it enters equals and hashCode through its own equals
     * and hashCode.
     */
    public final GetDstInfoReply getDstInfo() {
        return this.dstInfo;
    }

    /**
     * endDuration is kept as a preformatted string; this class never derives it from any other
     * field.
     */
    public final String getEndDuration() {
        return this.endDuration;
    }

    public final boolean getIncoming() {
        return this.incoming;
    }

    public final boolean getMuted() {
        return this.muted;
    }

    public final String getNumber() {
        return this.number;
    }

    public final boolean getOnHold() {
        return this.onHold;
    }

    public final boolean getShowAddComment() {
        return this.showAddComment;
    }

    public final boolean getShowAddContact() {
        return this.showAddContact;
    }

    public final boolean getShowConferenceIndicator() {
        return this.showConferenceIndicator;
    }

    public final boolean getSpeaker() {
        return this.speaker;
    }

    /**
     * Folds the same 21 inputs as equals with multiplier 31 in declaration order, null references
     * contributing 0, so equal states hash equally; int overflow simply wraps. Example for the
     * first two steps: callState 1004 and incoming true give 1004 * 31 + Boolean.hashCode(true) =
     * 31124 + 1231 = 32355.
     */
    @Override
    public int hashCode() {
        int callStateHash = this.callState;
        int incomingHash = Boolean.hashCode(this.incoming);
        Uri avatar = this.avatar;
        int avatarHash = avatar == null ? 0 : avatar.hashCode();
        String contactName = this.contactName;
        int contactNameHash = contactName == null ? 0 : contactName.hashCode();
        String callerName = this.callerName;
        int callerNameHash = callerName == null ? 0 : callerName.hashCode();
        String number = this.number;
        int numberHash = number == null ? 0 : number.hashCode();
        String account = this.account;
        int accountHash = account == null ? 0 : account.hashCode();
        int mutedHash = Boolean.hashCode(this.muted);
        int bluetoothEnabledHash = Boolean.hashCode(this.bluetoothEnabled);
        int bluetoothOnHash = Boolean.hashCode(this.bluetoothOn);
        int speakerHash = Boolean.hashCode(this.speaker);
        int onHoldHash = Boolean.hashCode(this.onHold);
        String endDuration = this.endDuration;
        int endDurationHash = endDuration == null ? 0 : endDuration.hashCode();
        GetDstInfoReply dstInfo = this.dstInfo;
        int dstInfoHash = dstInfo == null ? 0 : dstInfo.hashCode();
        int showAddContactHash = Boolean.hashCode(this.showAddContact);
        int showAddCommentHash = Boolean.hashCode(this.showAddComment);
        int showConnectionHash = Boolean.hashCode(this.showConnection);
        int showConferenceIndicatorHash = Boolean.hashCode(this.showConferenceIndicator);
        int conferenceButtonEnabledHash = Boolean.hashCode(this.conferenceButtonEnabled);
        int transferEnabledHash = Boolean.hashCode(this.transferEnabled);
        Boolean isCrmContact = this.isCrmContact;
        int isCrmContactHash = isCrmContact == null ? 0 : isCrmContact.hashCode();
        int result = callStateHash;
        result = result * 0x1F + incomingHash;
        result = result * 0x1F + avatarHash;
        result = result * 0x1F + contactNameHash;
        result = result * 0x1F + callerNameHash;
        result = result * 0x1F + numberHash;
        result = result * 0x1F + accountHash;
        result = result * 0x1F + mutedHash;
        result = result * 0x1F + bluetoothEnabledHash;
        result = result * 0x1F + bluetoothOnHash;
        result = result * 0x1F + speakerHash;
        result = result * 0x1F + onHoldHash;
        result = result * 0x1F + endDurationHash;
        result = result * 0x1F + dstInfoHash;
        result = result * 0x1F + showAddContactHash;
        result = result * 0x1F + showAddCommentHash;
        result = result * 0x1F + showConnectionHash;
        result = result * 0x1F + showConferenceIndicatorHash;
        result = result * 0x1F + conferenceButtonEnabledHash;
        result = result * 0x1F + transferEnabledHash;
        result = result * 0x1F + isCrmContactHash;
        // The result depends on field order; reordering the lines above changes the hash values
        // but not equality.
        return result;
    }

    /**
     * Prints the 21 inputs in declaration order; the derived button flags are left out, and null
     * fields print as the text null through StringBuilder.append.
     */
    @Override
    public String toString() {
        int callState = this.callState;
        boolean incoming = this.incoming;
        Uri avatar = this.avatar;
        String contactName = this.contactName;
        String callerName = this.callerName;
        String number = this.number;
        String account = this.account;
        boolean muted = this.muted;
        boolean bluetoothEnabled = this.bluetoothEnabled;
        boolean bluetoothOn = this.bluetoothOn;
        boolean speaker = this.speaker;
        boolean onHold = this.onHold;
        String endDuration = this.endDuration;
        GetDstInfoReply dstInfo = this.dstInfo;
        boolean showAddContact = this.showAddContact;
        boolean showAddComment = this.showAddComment;
        boolean showConnection = this.showConnection;
        boolean showConferenceIndicator = this.showConferenceIndicator;
        boolean conferenceButtonEnabled = this.conferenceButtonEnabled;
        boolean transferEnabled = this.transferEnabled;
        Boolean isCrmContact = this.isCrmContact;
        StringBuilder builder = new StringBuilder("CallComponentState(callState=");
        builder.append(callState);
        builder.append(", incoming=");
        builder.append(incoming);
        builder.append(", avatar=");
        builder.append(avatar);
        builder.append(", contactName=");
        builder.append(contactName);
        builder.append(", callerName=");
        builder.append(callerName);
        builder.append(", number=");
        builder.append(number);
        builder.append(", account=");
        builder.append(account);
        builder.append(", muted=");
        builder.append(muted);
        builder.append(", bluetoothEnabled=");
        builder.append(bluetoothEnabled);
        builder.append(", bluetoothOn=");
        builder.append(bluetoothOn);
        builder.append(", speaker=");
        builder.append(speaker);
        builder.append(", onHold=");
        builder.append(onHold);
        builder.append(", endDuration=");
        builder.append(endDuration);
        builder.append(", dstInfo=");
        builder.append(dstInfo);
        builder.append(", showAddContact=");
        builder.append(showAddContact);
        builder.append(", showAddComment=");
        builder.append(showAddComment);
        builder.append(", showConnection=");
        builder.append(showConnection);
        builder.append(", showConferenceIndicator=");
        builder.append(showConferenceIndicator);
        builder.append(", conferenceButtonEnabled=");
        builder.append(conferenceButtonEnabled);
        builder.append(", transferEnabled=");
        builder.append(transferEnabled);
        builder.append(", isCrmContact=");
        builder.append(isCrmContact);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Defaulting constructor: each set mask bit replaces the matching argument, in parameter order
     * from bit 0x1 to 0x100000, with -1 for callState, false for booleans and null for references.
     * Example: mask 0x1FFFFF ignores every argument and yields callState -1, so the default switch
     * branch hides all buttons.
     */
    public CallComponentState(int callState, boolean incoming, Uri avatar, String contactName, String callerName, String number, String account, boolean muted, boolean bluetoothEnabled, boolean bluetoothOn, boolean speaker, boolean onHold, String endDuration, GetDstInfoReply dstInfo, boolean showAddContact, boolean showAddComment, boolean showConnection, boolean showConferenceIndicator, boolean conferenceButtonEnabled, boolean transferEnabled, Boolean isCrmContact, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? -1 : callState, (mask & 2) != 0 ? false : incoming, (mask & 4) != 0 ? null : avatar, (mask & 8) != 0 ? null : contactName,
                (mask & 0x10) != 0 ? null : callerName, (mask & 0x20) != 0 ? null : number, (mask & 0x40) != 0 ? null : account,
                (mask & 0x80) != 0 ? false : muted, (mask & 0x100) != 0 ? false : bluetoothEnabled, (mask & 0x200) != 0 ? false : bluetoothOn,
                (mask & 0x400) != 0 ? false : speaker, (mask & 0x800) != 0 ? false : onHold, (mask & 0x1000) != 0 ? null : endDuration,
                (mask & 0x2000) != 0 ? null : dstInfo, (mask & 0x4000) != 0 ? false : showAddContact, (mask & 0x8000) != 0 ? false : showAddComment,
                (mask & 0x10000) != 0 ? false : showConnection, (mask & 0x20000) != 0 ? false : showConferenceIndicator, (mask & 0x40000) != 0 ? false : conferenceButtonEnabled,
                (mask & 0x80000) != 0 ? false : transferEnabled, (mask & 0x100000) != 0 ? null : isCrmContact);
    }

    /**
     * Holds no members; the marker constructor delegates to the empty one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
