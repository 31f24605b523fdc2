package app.tableversion

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class VersionStore(tableCount: Int) {
    // Поток, описывающий состояние версий всех таблиц
    @JvmField
    val versions: MutableStateFlow<IntArray> = MutableStateFlow(IntArray(tableCount))

    // Подписывает коллектор на версии таблиц; сбор никогда не завершается
    suspend fun emit(value: FlowCollector<IntArray>): Nothing = versions.collect(value)

    /**
     * Атомарно увеличивает счетчики версий таблиц из tableIds.
     * При конкурентном изменении попытка повторяется.
     */
    fun bumpVersions(tableIds: Set<Int>) {
        // An empty set emits nothing.
        if (tableIds.isEmpty()) {
            return
        }
        while (true) {
            val current = versions.value
            // A fresh array is built because StateFlow ignores a value equal to the current one,
            // and arrays compare by identity; out-of-range ids are skipped.
            val updated = IntArray(current.size) { idx -> if (tableIds.contains(idx)) current[idx] + 1 else current[idx] }
            if (versions.compareAndSet(current, updated)) {
                break
            } else {
                continue
            }
        }
    }
}
