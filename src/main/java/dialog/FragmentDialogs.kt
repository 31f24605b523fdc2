/*
 * Groups dialog and UI helpers that act on a given Fragment: showing an error dialog or a progress
 * dialog in its child fragment manager, hiding the soft keyboard at once or after a short delay,
 * and setting shared-element transitions. The error and progress helpers look up an existing
 * dialog by a fixed tag first, so repeated calls replace or toggle one instance instead of
 * stacking several.
 */
package dialog

import androidx.transition.TransitionInflater

import app.ui.base.BaseActivity
import app.rating.EditTextUtils

import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.gartador.sip.R

open class FragmentDialogs {

    /**
     * Bound to the main looper, so the delayed keyboard hiding runs on the UI thread from whatever
     * thread it is called.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Throws if the fragment is not attached or its host is not a BaseActivity.
     */
    fun getBaseActivity(fragment: Fragment): BaseActivity = fragment.requireActivity() as BaseActivity

    fun isEnabled(): Boolean = false
    
    companion object {
        fun hideKeyboard(fragment: Fragment) {
            // Skipping detached fragments keeps requireActivity from throwing once the fragment
            // has left its host.
            if (fragment.isAdded) EditTextUtils.hideKeyboard(fragment.requireActivity())
        }
    }

    fun hideKeyboardDelayed(fragment: Fragment) {
        // The delay is 100 milliseconds, and the isAdded check inside hideKeyboard runs when the
        // delay ends, not when this is called.
        mainHandler.postDelayed({ hideKeyboard(fragment) }, 100)
    }

    fun setSharedElementTransitions(
        fragment: Fragment,
        context: Context,
        enterResId: Int,
        returnResId: Int
    ) {
        val enterTransition = TransitionInflater.from(context).inflateTransition(enterResId)
        // -1 reuses the enter transition for the return
        val returnTransition = if (returnResId != -1) {
            TransitionInflater.from(context).inflateTransition(returnResId)
        } else enterTransition
        fragment.sharedElementEnterTransition = enterTransition
        fragment.sharedElementReturnTransition = returnTransition
    }

    open fun showErrorDialog(fragment: Fragment, errorMsg: String) {
        val fragmentId = "dialog_error"
        // Any earlier error dialog under the same tag is dismissed first, so only the latest
        // message stays on screen.
        val oldFragment = fragment.childFragmentManager.findFragmentByTag(fragmentId)
        (oldFragment as DialogFragment?)?.dismiss()

        fragment.context?.apply {
            SimpleDialogFragment.newInstance(
                    getString(R.string.error),
                    errorMsg,
                    okText = getString(R.string.ok),
                    dialogTag = fragmentId,
                    cancellable = false,
                    requiresListener = false
            ).showDialog(fragment.childFragmentManager)
        }
    }

    fun setProgressVisible(fragment: Fragment, visible: Boolean) {
        val fragmentId = "ProgressDimDialogFragment"
        val fragmentExist = fragment.childFragmentManager.findFragmentByTag(fragmentId)
        val isShowing = fragmentExist != null
        // Only the two mismatched states act; a repeat call with the same flag does nothing.
        // showNow adds the fragment synchronously, so an immediate later call already finds it by
        // tag.
        if (!isShowing && visible) {
            ProgressDialogFragment.Companion().newInstance(false).showNow(fragment.childFragmentManager, fragmentId)
        } else if (isShowing && !visible) {
            (fragmentExist as ProgressDialogFragment).dismiss()
        }
    }

}
