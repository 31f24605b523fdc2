/*
 * Orders day groups by their Long day key, largest first, so the most recent day is listed first.
 */
package com.gartador.sip.ui.screen.card.contact

import app.calllog.CallLogRecord

internal class GroupKeyComparator : Comparator<Pair<Long, List<CallLogRecord>>> {
    override fun compare(o1: Pair<Long, List<CallLogRecord>>, o2: Pair<Long, List<CallLogRecord>>): Int {
        return compareValues(o2.first, o1.first)
    }
}
