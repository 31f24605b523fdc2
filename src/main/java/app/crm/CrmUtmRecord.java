/*
 * Holds one utm entry belonging to a customer: a required id and customer id plus five optional
 * text fields, all fixed at construction. Equality compares all seven fields null-safely, and
 * hashCode folds them with a 31 multiplier, counting a null field as 0, so equal records always
 * hash alike.
 */
package app.crm;

import kotlin.jvm.internal.Intrinsics;

public final class CrmUtmRecord {
    public final String campaign;
    public final String content;
    public final String customerId;
    public final String id;
    public final String medium;
    public final String source;
    public final String term;

    public CrmUtmRecord(String id, String customerId, String source, String medium, String campaign, String content, String term) {
        // Only id and customerId are checked. Source, medium, campaign, content and term may be
        // null and are stored as given.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(customerId, "customerId");
        this.id = id;
        this.customerId = customerId;
        this.source = source;
        this.medium = medium;
        this.campaign = campaign;
        this.content = content;
        this.term = term;
    }

    public final String getCampaign() {
        return this.campaign;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getCustomerId() {
        return this.customerId;
    }

    public final String getId() {
        return this.id;
    }

    public final String getMedium() {
        return this.medium;
    }

    public final String getSource() {
        return this.source;
    }

    public final String getTerm() {
        return this.term;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CrmUtmRecord)) {
            return false;
        }
        CrmUtmRecord crmUtmRecord = (CrmUtmRecord) other;
        // Intrinsics.areEqual treats two nulls as equal and a null against a non-null value as
        // unequal, so records that differ only in which optional fields are null do not compare
        // equal.
        if (!Intrinsics.areEqual(this.id, crmUtmRecord.id) || !Intrinsics.areEqual(this.customerId, crmUtmRecord.customerId) || !Intrinsics.areEqual(this.source, crmUtmRecord.source) || !Intrinsics.areEqual(this.medium, crmUtmRecord.medium) || !Intrinsics.areEqual(this.campaign, crmUtmRecord.campaign) || !Intrinsics.areEqual(this.content, crmUtmRecord.content) || !Intrinsics.areEqual(this.term, crmUtmRecord.term)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // id and customerId are hashed directly because the constructor ensures they are non-null.
        // The running value is multiplied by 31 after each field except the last, so position
        // changes a field's weight. With id and customerId both "a" (hash 97), this line gives
        // (97*31+97)*31 = 96224. Later steps wrap on int overflow.
        int result = ((this.id.hashCode() * 31) + this.customerId.hashCode()) * 31;
        String str = this.source;
        int result2 = (result + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.medium;
        int result3 = (result2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.campaign;
        int result4 = (result3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.content;
        int result5 = (result4 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.term;
        return result5 + (str5 != null ? str5.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CrmUtmRecord(id=" + this.id + ", customerId=" + this.customerId + ", source=" + this.source + ", medium=" + this.medium + ", campaign=" + this.campaign + ", content=" + this.content + ", term=" + this.term + ")";
    }
}
