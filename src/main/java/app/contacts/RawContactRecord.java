package app.contacts;

/**
 * One contact as the contacts list knows it: its id, display name, photo and lookup key. CRM
 * customers get the lookup key "com.gartador.sip.crm/" followed by the customer id.
 */
public final class RawContactRecord {
    public final long id;
    public final String name;
    public final String photo;
    public final String lookupKey;

    public RawContactRecord(long id, String name, String photo, String lookupKey) {
        this.id = id;
        this.name = name;
        this.photo = photo;
        this.lookupKey = lookupKey;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getLookupKey() {
        return lookupKey;
    }

    /** The call screens' name for the photo. */
    public String getPhotoUri() {
        return photo;
    }
}
