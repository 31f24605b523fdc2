package app.contactsync;

/**
 * A raw contact the contact sync made under the app's account: its row id, the number it mirrors
 * (sync2, read as its lookup key), its display name and the sync tag (sync1).
 */
public final class RawContact {
    public final long rawContactId;
    public final String lookupKey;
    public final String displayName;
    public final String syncTag;

    public RawContact(long rawContactId, String lookupKey, String displayName, String syncTag) {
        this.rawContactId = rawContactId;
        this.lookupKey = lookupKey;
        this.displayName = displayName;
        this.syncTag = syncTag;
    }

    public long getRawContactId() {
        return rawContactId;
    }

    public String getLookupKey() {
        return lookupKey;
    }
}
