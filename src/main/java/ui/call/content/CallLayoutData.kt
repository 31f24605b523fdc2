/*
 * Attaches a ParentSize value to a child as parent data, so a custom layout can read which size
 * slot a child belongs to; chained instances collapse into one value.
 */
package ui.call.content

import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Density

internal class CallLayoutData(
    val layoutId: ParentSize?
) : ParentDataModifier {

    // Merges with an outer CallLayoutData, keeping this layoutId unless it is null
    override fun Density.modifyParentData(parentData: Any?): Any {
        return if (parentData is CallLayoutData) {
            CallLayoutData(layoutId = this@CallLayoutData.layoutId ?: parentData.layoutId)
        } else {
            this@CallLayoutData
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        other as CallLayoutData
        // Compares layoutId by reference, so two instances are equal only when they hold the same
        // ParentSize object or both hold null.
        return layoutId === other.layoutId
    }

    override fun hashCode(): Int {
        // A null layoutId hashes to 0, and equal instances share one layoutId object, so their
        // hashes match.
        return layoutId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "CallLayoutData(layoutId=$layoutId)"
    }
}
