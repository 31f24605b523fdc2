/*
 * Keeps a mutable Android Region that callers set to a rectangle and then narrow in place, by
 * intersecting with another such region or subtracting a rectangle.
 */
package androidx.compose.ui.semantics

import C1.C_2
import R1.r_2
import android.graphics.Region
import b1.p1_2

class SemanticRegionImpl : C_2 {
    @JvmField
    val a = Region()

    override fun a(other: C_2): Boolean {
        // Throws ClassCastException for any other C_2 implementation.
        val second = (other as SemanticRegionImpl).a
        return a.op(second, Region.Op.INTERSECT)
    }

    override fun b(bounds: r_2) {
        a.set(bounds.f(), bounds.h(), bounds.g(), bounds.d())
    }

    override fun c(other: r_2): Boolean =
        a.op(other.f(), other.h(), other.g(), other.d(), Region.Op.DIFFERENCE)

    override fun getBounds(): r_2 =
        p1_2.d(a.bounds)

    override fun isEmpty(): Boolean = a.isEmpty
}
