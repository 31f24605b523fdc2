package app.contacts;

/**
 * A contact as a whole (not one of its numbers): id, display name, photo and lookup key. CRM
 * customers become raw contacts with the lookup key "com.gartador.sip.crm/" + customer id.
 */
public final class RawContactRecord {
    public final long id;
    public final String name;
    public final String photoUri;
    public final String lookupKey;

    public RawContactRecord(long id, String name, String photoUri, String lookupKey) {
        this.id = id;
        this.name = name;
        this.photoUri = photoUri;
        this.lookupKey = lookupKey;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public String getLookupKey() {
        return lookupKey;
    }
}
