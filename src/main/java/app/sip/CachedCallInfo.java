/*
 * Copies the fields of a pjsua2 CallInfo into final Java fields, so the snapshot can be kept and
 * compared after the native object is gone. Factory.fromCallInfo is the only builder shown. It
 * reads each field once and also works out whether any audio stream is active, which CallInfo has
 * no field for. equals, hashCode and toString all cover all fourteen fields.
 */
package app.sip;

import java.util.Objects;

import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.CallMediaInfo;
import org.pjsip.pjsua2.CallMediaInfoVector;
import org.pjsip.pjsua2.pjmedia_type;
import org.pjsip.pjsua2.pjsua_call_media_status;

import logging.AppLog;

/**
 * Immutable snapshot of a {@link CallInfo}.
 */
public final class CachedCallInfo {

    /**
     * Shared Factory instance; Factory has no fields, so one instance can serve every caller.
     */
    public static final Factory FACTORY = new Factory();

    public final int role;
    public final String localUri;
    public final String localContact;
    public final String remoteUri;
    public final String remoteContact;
    public final String callIdString;
    public final int state;
    public final String stateText;
    public final int lastStatusCode;
    public final String lastReason;
    /**
     * Copied from CallInfo.getRemOfferer at snapshot time.
     */
    public final boolean remOfferer;
    /**
     * Narrowed to int from the value CallInfo returns; see the casts in fromCallInfo.
     */
    public final int remAudioCount;
    public final int remVideoCount;
    /**
     * Derived by the factory from the media list, not read from a CallInfo field.
     */
    public final boolean hasActiveAudioMedia;

    /**
     * Stores each argument as given with no checks, so null strings are kept as null.
     */
    public CachedCallInfo(int role, String localUri, String localContact, String remoteUri, String remoteContact,
                          String callIdString, int state, String stateText, int lastStatusCode, String lastReason,
                          boolean remOfferer, int remAudioCount, int remVideoCount, boolean hasActiveAudioMedia) {
        this.role = role;
        this.localUri = localUri;
        this.localContact = localContact;
        this.remoteUri = remoteUri;
        this.remoteContact = remoteContact;
        this.callIdString = callIdString;
        this.state = state;
        this.stateText = stateText;
        this.lastStatusCode = lastStatusCode;
        this.lastReason = lastReason;
        this.remOfferer = remOfferer;
        this.remAudioCount = remAudioCount;
        this.remVideoCount = remVideoCount;
        this.hasActiveAudioMedia = hasActiveAudioMedia;
    }

    public int getRole() { return role; }
    public String getLocalUri() { return localUri; }
    public String getLocalContact() { return localContact; }
    public String getRemoteUri() { return remoteUri; }
    public String getRemoteContact() { return remoteContact; }
    public String getCallIdString() { return callIdString; }
    public int getState() { return state; }
    public String getStateText() { return stateText; }
    public int getLastStatusCode() { return lastStatusCode; }
    public String getLastReason() { return lastReason; }
    public boolean getRemOfferer() { return remOfferer; }
    public int getRemAudioCount() { return remAudioCount; }
    public int getRemVideoCount() { return remVideoCount; }
    public boolean hasActiveAudioMedia() { return hasActiveAudioMedia; }

    /** Builds a snapshot from a {@link CallInfo}. */
    public static final class Factory {
        /**
         * Scans the media list first, then reads the remaining CallInfo fields outside the try, so
         * an exception from those getters reaches the caller instead of being logged.
         */
        public CachedCallInfo fromCallInfo(CallInfo info) {
            // Failures while inspecting media are logged and count as no active audio.
            boolean hasActive = false;
            try {
                CallMediaInfoVector mediaVec = info.getMedia();
                // Stops at the first stream that is both audio and active. For example, with media
                // [video active, audio active] the loop sets true at index 1, while [audio on
                // hold] leaves it false.
                for (int i = 0, size = mediaVec.size(); i < size; i++) {
                    CallMediaInfo m = mediaVec.get(i);
                    if (m.getType() == pjmedia_type.PJMEDIA_TYPE_AUDIO
                            && m.getStatus() == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE) {
                        hasActive = true;
                        break;
                    }
                }
            } catch (Exception e) {
                AppLog.INSTANCE.error(e, "Error checking media state");
            }
            // Arguments follow the constructor's parameter order exactly; swapping two String or
            // int arguments would still compile.
            return new CachedCallInfo(
                    info.getRole(),
                    info.getLocalUri(),
                    info.getLocalContact(),
                    info.getRemoteUri(),
                    info.getRemoteContact(),
                    info.getCallIdString(),
                    info.getState(),
                    info.getStateText(),
                    info.getLastStatusCode(),
                    info.getLastReason(),
                    info.getRemOfferer(),
                    (int) info.getRemAudioCount(),
                    (int) info.getRemVideoCount(),
                    hasActive
            );
        }
    }

    /**
     * Two snapshots are equal only when every field matches; strings go through Objects.equals, so
     * two nulls compare equal, and a null or non-CachedCallInfo argument gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CachedCallInfo that)) return false;
        if (role != that.role) return false;
        if (!Objects.equals(localUri, that.localUri)) return false;
        if (!Objects.equals(localContact, that.localContact)) return false;
        if (!Objects.equals(remoteUri, that.remoteUri)) return false;
        if (!Objects.equals(remoteContact, that.remoteContact)) return false;
        if (!Objects.equals(callIdString, that.callIdString)) return false;
        if (state != that.state) return false;
        if (!Objects.equals(stateText, that.stateText)) return false;
        if (lastStatusCode != that.lastStatusCode) return false;
        if (!Objects.equals(lastReason, that.lastReason)) return false;
        if (remOfferer != that.remOfferer) return false;
        if (remAudioCount != that.remAudioCount) return false;
        if (remVideoCount != that.remVideoCount) return false;
        return hasActiveAudioMedia == that.hasActiveAudioMedia;
    }

    @Override
    public int hashCode() {
        // Combines fields with the usual 31-multiplier chain, in the same order as equals, so
        // equal snapshots produce equal hashes.
        int result = role;
        result = 31 * result + localUri.hashCode();
        result = 31 * result + localContact.hashCode();
        result = 31 * result + remoteUri.hashCode();
        result = 31 * result + remoteContact.hashCode();
        result = 31 * result + callIdString.hashCode();
        result = 31 * result + state;
        result = 31 * result + stateText.hashCode();
        result = 31 * result + lastStatusCode;
        result = 31 * result + lastReason.hashCode();
        result = 31 * result + Boolean.hashCode(remOfferer);
        result = 31 * result + remAudioCount;
        result = 31 * result + remVideoCount;
        result = 31 * result + Boolean.hashCode(hasActiveAudioMedia);
        return result;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order; null strings appear as "null".
        return "CachedCallInfo(role=" + role
                + ", localUri=" + localUri
                + ", localContact=" + localContact
                + ", remoteUri=" + remoteUri
                + ", remoteContact=" + remoteContact
                + ", callIdString=" + callIdString
                + ", state=" + state
                + ", stateText=" + stateText
                + ", lastStatusCode=" + lastStatusCode
                + ", lastReason=" + lastReason
                + ", remOfferer=" + remOfferer
                + ", remAudioCount=" + remAudioCount
                + ", remVideoCount=" + remVideoCount
                + ", hasActiveAudioMedia=" + hasActiveAudioMedia
                + ")";
    }
}
