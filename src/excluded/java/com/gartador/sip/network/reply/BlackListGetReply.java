package com.gartador.sip.network.reply;

import C8.c_2;

import ac.p_2;

import com.gartador.sip.network.dto.BlackListNumber;

import java.util.List;

public final class BlackListGetReply extends BaseReply {
    public static final int $stable = 8;
    @c_2("numbers")
    private List<BlackListNumber> numbers;

    public final List<BlackListNumber> getNumbers() {
        return this.numbers;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BlackListGetReply)) return false;
        BlackListGetReply that = (BlackListGetReply) other;
        // Compares numbers only; status and message play no part.
        return p_2.a(this.numbers, that.numbers);
    }

    public int hashCode() {
        // Throws NullPointerException if numbers is null.
        return this.numbers.hashCode();
    }

    public String toString() {
        return "BlackListGetReply(numbers=" + this.numbers + ")";
    }
}
