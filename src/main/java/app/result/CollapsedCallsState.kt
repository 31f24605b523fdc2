package app.result

import app.calllog.CallLogRecord

/**
 * A card's recent calls grouped by day (day start, calls), newest first: the groups shown while the
 * list is collapsed, the others shown once expanded (null when all fit), and the unique ids of the
 * calls that have a recording on the server.
 */
class CollapsedCallsState(
    val items: List<Pair<Long, List<CallLogRecord>>>,
    others: List<Pair<Long, List<CallLogRecord>>>?,
    val recordIds: List<String>,
) {
    val others: List<Pair<Long, List<CallLogRecord>>> = others.orEmpty()

    val hasCalls: Boolean
        get() = items.any { it.second.isNotEmpty() }
}
