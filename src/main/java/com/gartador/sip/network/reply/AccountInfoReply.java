/*
 * Holds the account reply fields id, brand and number on top of the inherited status and message.
 * It has value-style equality and a copy method that builds a new reply from given or existing
 * values. Only brand has a getter.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AccountInfoReply extends BaseReply {
    public static final int $stable = 8;
    @SerializedName("id")
    private final String id;
    @SerializedName("brand")
    private final String brand;
    @SerializedName("number")
    private final String number;

    public AccountInfoReply(String id, String brand, String number) {
        this.id = id;
        this.brand = brand;
        this.number = number;
    }

    /**
     * Each set bit in mask keeps the original field instead of the passed value: bit 1 is id, bit
     * 2 is brand and bit 4 is number. For example, mask 5 keeps reply.id and reply.number and
     * takes the passed brand. marker is ignored.
     */
    public static AccountInfoReply copy$default(AccountInfoReply reply, String id, String brand, String number, int mask, Object marker) {
        return reply.copy((mask & 1) != 0 ? reply.id : id, (mask & 2) != 0 ? reply.brand : brand,
                (mask & 4) != 0 ? reply.number : number);
    }

    public final AccountInfoReply copy(String id, String brand, String number) {
        return new AccountInfoReply(id, brand, number);
    }

    public final String getBrand() {
        return this.brand;
    }

    /**
     * Compares only the three own fields; status and message from BaseReply play no part.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AccountInfoReply)) return false;
        AccountInfoReply other = (AccountInfoReply) o;
        return Intrinsics.areEqual(this.id, other.id) &&
                Intrinsics.areEqual(this.brand, other.brand) &&
                Intrinsics.areEqual(this.number, other.number);
    }

    public int hashCode() {
        // All three fields must be non-null, or this throws NullPointerException.
        int result = this.id.hashCode();
        return ((result * 31) + this.brand.hashCode()) * 31 + this.number.hashCode();
    }

    public String toString() {
        return "AccountInfoReply(id=" + this.id + ", brand=" + this.brand + ", number=" + this.number + ")";
    }
}
