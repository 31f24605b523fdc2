/*
 * Holds one set of UTM campaign tags of a CRM customer, filled by Gson from the keys id, source,
 * medium, campaign, content and term. Every field is a String. Every field but term has a getter,
 * and id is the only field that hashCode requires to be non-null. CrmCustomer compares its list of
 * these through equals.
 */
package com.gartador.sip.network.dto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CrmUtm {
    public static final int $stable = 0;

    @SerializedName("campaign")
    private String campaign;
    @SerializedName("content")
    private String content;
    @SerializedName("id")
    private String id;
    @SerializedName("medium")
    private String medium;
    @SerializedName("source")
    private String source;
    @SerializedName("term")
    private String term;

    public final String getCampaign() {
        return this.campaign;
    }

    public final String getContent() {
        return this.content;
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

    /**
     * Checks id first, then the five tags in declaration order, returning false at the first
     * difference; two nulls count as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CrmUtm)) {
            return false;
        }
        CrmUtm crmUtm = (CrmUtm) other;
        if (!Intrinsics.areEqual(this.id, crmUtm.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.source, crmUtm.source)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.medium, crmUtm.medium)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.campaign, crmUtm.campaign)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, crmUtm.content)) {
            return false;
        }
        return Intrinsics.areEqual(this.term, crmUtm.term);
    }

    public final String getTerm() {
        return this.term;
    }

    /**
     * Uses the same field order as equals, so equal objects hash equally.
     */
    @Override
    public int hashCode() {
        // id is dereferenced directly, so a null id throws NullPointerException; the other five
        // fields add 0 when null.
        int result = this.id.hashCode() * 31;
        String source = this.source;
        // The medium hash is read through this.medium twice rather than through a local, with the
        // same result.
        int result2 = ((result + (source != null ? source.hashCode() : 0)) * 31) + (this.medium != null ? this.medium.hashCode() : 0);
        String campaign = this.campaign;
        int result3 = (result2 * 31) + (campaign != null ? campaign.hashCode() : 0);
        String content = this.content;
        // The trailing * 31 prepares for term. With id "1" and every other field null, the result
        // is 49*31^5 = 1402828399.
        int result4 = ((result3 * 31) + (content != null ? content.hashCode() : 0)) * 31;
        String term = this.term;
        return result4 + (term != null ? term.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CrmUtm(id=" + this.id + ", source=" + this.source + ", medium=" + this.medium + ", campaign=" + this.campaign + ", content=" + this.content + ", term=" + this.term + ")";
    }
}
