/*
 * Holds one CRM customer as string fields fixed at construction, plus four list properties that
 * stay mutable and start as null. The email lookups read the contacts list. A hand-written copy,
 * equals, hashCode and toString cover both the constructor fields and the four lists, so
 * reassigning a list changes the record's equality and hash.
 */
package app.crm

class CrmCustomerRecord(
    val id: String,
    val subdomainId: String,
    val name: String,
    val status: String,
    val type: String,
    val responsibleUserId: String,
    val comment: String,
    val country: String,
    val city: String,
    val address: String,
    val email: String,
    val phone: String,
    val createdAt: String,
    val uriString: String = ""
) {
    /**
     * These lists are not constructor parameters, so a new record has none until a caller assigns
     * them or copy carries them over.
     */
    var phones: List<*>? = null
    var contacts: List<CrmContactRecord>? = null
    var labels: List<*>? = null
    var utms: List<*>? = null

    /**
     * Returns the value of the first contact whose type equals ContactType.EMAIL_PERSONAL.value; a
     * null list, an empty list or no match all give an empty string.
     */
    val personalEmail: String
        get() = contacts?.firstOrNull { it.type == ContactType.EMAIL_PERSONAL.value }?.value ?: ""

    /**
     * Same lookup keyed on ContactType.EMAIL_WORK.value, so the first matching work contact wins
     * if several exist.
     */
    val workEmail: String
        get() = contacts?.firstOrNull { it.type == ContactType.EMAIL_WORK.value }?.value ?: ""

    /**
     * List parameters default to null instead of this record's lists, and null falls back to the
     * current list, so copy can replace a list but never clear one to null.
     */
    fun copy(
        id: String = this.id,
        subdomainId: String = this.subdomainId,
        name: String = this.name,
        status: String = this.status,
        type: String = this.type,
        responsibleUserId: String = this.responsibleUserId,
        comment: String = this.comment,
        country: String = this.country,
        city: String = this.city,
        address: String = this.address,
        email: String = this.email,
        phone: String = this.phone,
        createdAt: String = this.createdAt,
        uriString: String = this.uriString,
        phones: List<*>? = null,
        contacts: List<CrmContactRecord>? = null,
        labels: List<*>? = null,
        utms: List<*>? = null
    ): CrmCustomerRecord {
        // The new record is given the same list references as this one, so the two records share
        // those list instances.
        val record = CrmCustomerRecord(
            id, subdomainId, name, status, type, responsibleUserId, comment, country, city, address, email,
            phone, createdAt, uriString
        )
        // Lists that are not given keep the values of this record
        record.phones = phones ?: this.phones
        record.contacts = contacts ?: this.contacts
        record.labels = labels ?: this.labels
        record.utms = utms ?: this.utms
        return record
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other has a null javaClass, so it returns false here.
        if (javaClass != other?.javaClass) return false
        other as CrmCustomerRecord
        if (id != other.id) return false
        if (subdomainId != other.subdomainId) return false
        if (name != other.name) return false
        if (status != other.status) return false
        if (type != other.type) return false
        if (responsibleUserId != other.responsibleUserId) return false
        if (comment != other.comment) return false
        if (country != other.country) return false
        if (city != other.city) return false
        if (address != other.address) return false
        if (email != other.email) return false
        if (phone != other.phone) return false
        if (createdAt != other.createdAt) return false
        if (uriString != other.uriString) return false
        // Lists compare by content through List.equals, so distinct list instances with equal
        // elements still match.
        if (phones != other.phones) return false
        if (contacts != other.contacts) return false
        if (labels != other.labels) return false
        if (utms != other.utms) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in the same order equals checks them, multiplying by 31 at each step
        // with Int overflow wrapping; each null list adds 0.
        var result = id.hashCode()
        result = 31 * result + subdomainId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + responsibleUserId.hashCode()
        result = 31 * result + comment.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + uriString.hashCode()
        result = 31 * result + (phones?.hashCode() ?: 0)
        result = 31 * result + (contacts?.hashCode() ?: 0)
        result = 31 * result + (labels?.hashCode() ?: 0)
        result = 31 * result + (utms?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "CrmCustomerRecord(id='$id', subdomainId='$subdomainId', name='$name', status='$status', " +
            "type='$type', responsibleUserId='$responsibleUserId', comment='$comment', country='$country', " +
            "city='$city', address='$address', email='$email', phone='$phone', createdAt='$createdAt', " +
            "uriString='$uriString', phones=$phones, contacts=$contacts, labels=$labels, utms=$utms)"
}
