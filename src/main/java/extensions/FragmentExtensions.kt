@file:JvmName("FragmentExtensions")

package extensions

import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentTransaction

/** Adds the view as a shared element of the transaction under its own transition name. */
fun FragmentTransaction.addSharedElement(view: View) {
    val name = ViewCompat.getTransitionName(view) ?: return
    addSharedElement(view, name)
}
