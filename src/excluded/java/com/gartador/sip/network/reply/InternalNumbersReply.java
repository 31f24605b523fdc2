package com.gartador.sip.network.reply;

import json.JsonName;

import com.gartador.sip.network.dto.InternalNumber;

import java.util.List;

/**
 * Exposes only the "numbers" list; this class overrides neither equals nor hashCode.
 */
public final class InternalNumbersReply extends BaseReply {
    public static final int $stable = 8;
    @JsonName("numbers")
    private List<InternalNumber> numbers;

    public final List<InternalNumber> getNumbers() {
        return this.numbers;
    }
}
