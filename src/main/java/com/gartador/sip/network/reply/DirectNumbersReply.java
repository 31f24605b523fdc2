/*
 * Exposes the list of direct numbers that Gson reads from the "numbers" key. The class defines no
 * equality or text form of its own.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

import com.gartador.sip.network.dto.DirectNumber;

import java.util.List;

public final class DirectNumbersReply extends BaseReply {
    public static final int $stable = 8;
    @SerializedName("numbers")
    private List<DirectNumber> numbers;

    public final List<DirectNumber> getNumbers() {
        return this.numbers;
    }
}
