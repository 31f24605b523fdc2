/*
 * Call lifecycle states, each with an int code. Codes 0 to 12 follow declaration order and ERROR
 * uses 42, so getValue equals ordinal() for every state except ERROR.
 */
package com.gartador.sip.core.phone;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CallState {
    INITIAL(0),
    OUTGOING_INIT(1),
    EARLY(2),
    CONFIRMED(3),
    DISCONNECTED(4),
    READY_TO_END(5),
    ENDED(6),
    INCOMING_INIT(7),
    CONNECTING(8),
    CANCELLED(9),
    UPDATED(10),
    READY_TO_DELETE_NATIVE(11),
    READY_TO_BE_FREE(12),
    ERROR(42);
    
    /**
     * Built once at class initialization and shared by every getEntries call.
     */
    private static final EnumEntries<CallState> $ENTRIES = EnumEntriesKt.enumEntries(CallState.values());
    private final int value;

    CallState(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        // Prints the name, not the code: CONFIRMED prints CallState(value='CONFIRMED').
        return "CallState(value='" + ((Object) name()) + "')";
    }

    public static EnumEntries<CallState> getEntries() {
        return $ENTRIES;
    }
}
