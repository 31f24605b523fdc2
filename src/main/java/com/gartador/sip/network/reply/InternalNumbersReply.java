/*
 * Exposes the internal numbers list that Gson reads from the "numbers" key. Like
 * DirectNumbersReply, it defines no equality of its own.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

import com.gartador.sip.network.dto.InternalNumber;

import java.util.List;

public final class InternalNumbersReply extends BaseReply {
    public static final int $stable = 8;
    @SerializedName("numbers")
    private List<InternalNumber> numbers;

    public final List<InternalNumber> getNumbers() {
        return this.numbers;
    }
}
