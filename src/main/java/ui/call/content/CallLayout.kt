package ui.call.content

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

/**
 * The measure policy of CallLayout. Java cannot name MeasurePolicy.measure or the Constraints
 * members (inline-class names), so this base hands the constraints to CallLayoutKt's policy as an
 * opaque value and reads them for it.
 */
abstract class CallLayout : MeasurePolicy {
    abstract fun measure(measureScope: MeasureScope, measurables: List<Measurable>, constraints: Any): MeasureResult

    final override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult =
        measure(this, measurables, constraints as Any)

    companion object {
        /** The same constraints without their minimums. */
        @JvmStatic
        fun loosen(constraints: Any): Any = (constraints as Constraints).copy(minWidth = 0, minHeight = 0)

        @JvmStatic
        fun measure(measurable: Measurable, constraints: Any): Placeable = measurable.measure(constraints as Constraints)

        @JvmStatic
        fun maxWidth(constraints: Any): Int = (constraints as Constraints).maxWidth

        @JvmStatic
        fun minHeight(constraints: Any): Int = (constraints as Constraints).minHeight
    }
}
