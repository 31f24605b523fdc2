/*
 * Orders call log records by timestamp, newest first, by comparing the second record against the
 * first.
 */
package com.gartador.sip.ui.screen.card.contact

import app.calllog.CallLogRecord

internal class CallDateComparator : Comparator<CallLogRecord> {
    override fun compare(o1: CallLogRecord, o2: CallLogRecord): Int {
        return compareValues(o2.timestamp, o1.timestamp)
    }
}
