/*
 * Maps one CRM customer record from JSON through Gson, matching each field to the snake_case key
 * in its annotation, including nested lists of CrmContact, CrmPhone, CrmLabel and CrmUtm objects.
 * Gson fills the fields; afterwards they are only read, through getters, equals, hashCode and
 * toString. Several fields, such as zip, website, skype and the lead fields, have no getter and
 * appear only in those three methods. Equality and hashing walk the fields in the same order and
 * recurse into the nested lists, so two customers match only when their nested items match too.
 */
package com.gartador.sip.network.dto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CrmCustomer {
    public static final int $stable = 8;

    @SerializedName("address")
    private String address;
    @SerializedName("city")
    private String city;
    @SerializedName("comment")
    private String comment;
    /**
     * Compared with List.equals, so the same contacts in a different order make two customers
     * unequal.
     */
    @SerializedName("contacts")
    private List<CrmContact> contacts;
    @SerializedName("country")
    private String country;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("created_by")
    private String createdBy;
    @SerializedName("email")
    private String email;
    /**
     * Held as a String; nothing in this class parses it into a number.
     */
    @SerializedName("employees_count")
    private String employeesCount;
    @SerializedName("id")
    private String id;
    @SerializedName("import_id")
    private String importId;
    @SerializedName("labels")
    private List<CrmLabel> labels;
    @SerializedName("lead_called_to")
    private String leadCalledTo;
    @SerializedName("lead_created_at")
    private String leadCreatedAt;
    @SerializedName("lead_created_by")
    private String leadCreatedBy;
    @SerializedName("lead_sms_to")
    private String leadSmsTo;
    @SerializedName("lead_source")
    private String leadSource;
    @SerializedName("lead_source_email")
    private String leadSourceEmail;
    @SerializedName("lead_status")
    private String leadStatus;
    @SerializedName("name")
    private String name;
    /**
     * Each element is compared with CrmPhone.equals and hashed with CrmPhone.hashCode, so a null
     * id, phone or type in any element makes this customer's hashCode throw.
     */
    @SerializedName("phones")
    private List<CrmPhone> phones;
    @SerializedName("responsible_user_id")
    private String responsibleUserId;
    @SerializedName("skype")
    private String skype;
    @SerializedName("status")
    private String status;
    @SerializedName("subdomain_id")
    private String subdomainId;
    @SerializedName("type")
    private String type;
    /**
     * Elements use CrmUtm's equality; a null id in any element makes this customer's hashCode
     * throw.
     */
    @SerializedName("utms")
    private List<CrmUtm> utms;
    @SerializedName("website")
    private String website;
    @SerializedName("zip")
    private String zip;

    public final String getAddress() {
        return this.address;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getComment() {
        return this.comment;
    }

    public final List<CrmContact> getContacts() {
        return this.contacts;
    }

    public final String getCountry() {
        return this.country;
    }

    /**
     * Compares all 29 fields one by one and returns false at the first mismatch.
     * Intrinsics.areEqual counts two nulls as equal, so two customers that both lack a key in
     * their JSON still match on it.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CrmCustomer)) {
            return false;
        }
        CrmCustomer crmCustomer = (CrmCustomer) other;
        if (!Intrinsics.areEqual(this.id, crmCustomer.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subdomainId, crmCustomer.subdomainId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, crmCustomer.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, crmCustomer.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, crmCustomer.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.responsibleUserId, crmCustomer.responsibleUserId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.employeesCount, crmCustomer.employeesCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.comment, crmCustomer.comment)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, crmCustomer.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.city, crmCustomer.city)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, crmCustomer.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.zip, crmCustomer.zip)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.website, crmCustomer.website)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, crmCustomer.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.skype, crmCustomer.skype)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdAt, crmCustomer.createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdBy, crmCustomer.createdBy)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.leadStatus, crmCustomer.leadStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.leadSource, crmCustomer.leadSource)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.leadCreatedAt, crmCustomer.leadCreatedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.leadCreatedBy, crmCustomer.leadCreatedBy)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.importId, crmCustomer.importId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.leadCalledTo, crmCustomer.leadCalledTo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.leadSourceEmail, crmCustomer.leadSourceEmail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.leadSmsTo, crmCustomer.leadSmsTo)) {
            return false;
        }
        // The list comparisons come last; each walks both lists in order and calls the element
        // type's equals.
        if (!Intrinsics.areEqual(this.phones, crmCustomer.phones)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contacts, crmCustomer.contacts)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.labels, crmCustomer.labels)) {
            return false;
        }
        return Intrinsics.areEqual(this.utms, crmCustomer.utms);
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * Folds every field into one int with the multiplier 31, in the same field order as equals, so
     * equal customers get equal hashes; int arithmetic wraps silently on overflow.
     */
    @Override
    public int hashCode() {
        int result = this.id.hashCode();
        // The first 19 fields, id through leadSource, are dereferenced without null checks, so a
        // customer lacking any of them makes this method throw NullPointerException.
        int result2 = (((((((((((((((((((((((((((((((((((result * 31) + this.subdomainId.hashCode()) * 31) + this.name.hashCode()) * 31) + this.status.hashCode()) * 31) + this.type.hashCode()) * 31) + this.responsibleUserId.hashCode()) * 31) + this.employeesCount.hashCode()) * 31) + this.comment.hashCode()) * 31) + this.country.hashCode()) * 31) + this.city.hashCode()) * 31) + this.address.hashCode()) * 31) + this.zip.hashCode()) * 31) + this.website.hashCode()) * 31) + this.email.hashCode()) * 31) + this.skype.hashCode()) * 31) + this.createdAt.hashCode()) * 31) + this.createdBy.hashCode()) * 31) + this.leadStatus.hashCode()) * 31) + this.leadSource.hashCode();
        // Only leadCreatedAt, leadCreatedBy, importId and leadSourceEmail are null-guarded; a null
        // one contributes 0 to the sum.
        String leadCreatedAt = this.leadCreatedAt;
        int result3 = (result2 * 31) + (leadCreatedAt != null ? leadCreatedAt.hashCode() : 0);
        String leadCreatedBy = this.leadCreatedBy;
        int result4 = (result3 * 31) + (leadCreatedBy != null ? leadCreatedBy.hashCode() : 0);
        String importId = this.importId;
        // The trailing * 31 makes room for leadCalledTo, which the next line adds without a null
        // check.
        int result5 = ((result4 * 31) + (importId != null ? importId.hashCode() : 0)) * 31;
        int result6 = result5 + this.leadCalledTo.hashCode();
        String leadSourceEmail = this.leadSourceEmail;
        int result7 = ((result6 * 31) + (leadSourceEmail != null ? leadSourceEmail.hashCode() : 0)) * 31;
        // leadSmsTo and the four lists are also dereferenced directly; each list's hash is built
        // from its elements' hashCode in list order.
        return ((((((((result7 + this.leadSmsTo.hashCode()) * 31) + this.phones.hashCode()) * 31) + this.contacts.hashCode()) * 31) + this.labels.hashCode()) * 31) + this.utms.hashCode();
    }

    public final List<CrmLabel> getLabels() {
        return this.labels;
    }

    public final String getName() {
        return this.name;
    }

    public final List<CrmPhone> getPhones() {
        return this.phones;
    }

    public final String getResponsibleUserId() {
        return this.responsibleUserId;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getSubdomainId() {
        return this.subdomainId;
    }

    public final String getType() {
        return this.type;
    }

    public final List<CrmUtm> getUtms() {
        return this.utms;
    }

    /**
     * Prints every field in equals order, with nested lists rendered through their elements'
     * toString, so the text includes the customer's email, phones and contacts.
     */
    @Override
    public String toString() {
        return "CrmCustomer(id=" + this.id + ", subdomainId=" + this.subdomainId + ", name=" + this.name + ", status=" + this.status + ", type=" + this.type + ", responsibleUserId=" + this.responsibleUserId + ", employeesCount=" + this.employeesCount + ", comment=" + this.comment + ", country=" + this.country + ", city=" + this.city + ", address=" + this.address + ", zip=" + this.zip + ", website=" + this.website + ", email=" + this.email + ", skype=" + this.skype + ", createdAt=" + this.createdAt + ", createdBy=" + this.createdBy + ", leadStatus=" + this.leadStatus + ", leadSource=" + this.leadSource + ", leadCreatedAt=" + this.leadCreatedAt + ", leadCreatedBy=" + this.leadCreatedBy + ", importId=" + this.importId + ", leadCalledTo=" + this.leadCalledTo + ", leadSourceEmail=" + this.leadSourceEmail + ", leadSmsTo=" + this.leadSmsTo + ", phones=" + this.phones + ", contacts=" + this.contacts + ", labels=" + this.labels + ", utms=" + this.utms + ")";
    }
}
