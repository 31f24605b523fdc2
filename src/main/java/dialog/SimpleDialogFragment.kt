/*
 * Builds a configurable AlertDialog inside a DialogFragment from values stored in its arguments
 * Bundle, and reports user choices back to the host. newInstance writes the Bundle, the lazy
 * properties read it back on first use, and onCreateDialog adds a title, message, item list or
 * button only for values that are non-null. onAttach takes listeners from the parent fragment
 * first and then the activity. Item choices go to the ItemSelectedListener, and button and cancel
 * events go to the SimpleResponseListener, each tagged with the dialog tag so one host can tell
 * several dialogs apart.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager

import base.BaseDialogFragment

class SimpleDialogFragment : BaseDialogFragment() {

    fun interface ItemSelectedListener {
        fun onItemSelected(dialogTag: String, item: Int)
    }
    private var itemListener: ItemSelectedListener? = null

    companion object {
        const val TITLE = "args_title"
        const val MESSAGE = "args_message"
        const val ITEMS = "args_items"
        const val OK_TEXT = "args_ok"
        const val CANCEL_TEXT = "args_cancel"
        const val CANCELLABLE = "args_cancellable"
        const val DIALOG_TAG = "args_dialog_tag"
        const val REQUIRES_LISTENER = "args_requires_listener"

        /**
         * Keeping the configuration in arguments rather than constructor fields lets the framework
         * recreate the fragment with the same setup after a configuration change. With
         * requiresListener left true, attaching to a host that implements neither listener throws.
         */
        fun newInstance(title: String? = null,
                        message: String? = null,
                        items: ArrayList<String>? = null,
                        okText: String? = null,
                        cancelText: String? = null,
                        dialogTag: String = "SimpleDialogFragment",
                        cancellable: Boolean = false,
                        requiresListener: Boolean = true): SimpleDialogFragment =
                SimpleDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString(TITLE, title)
                        putString(MESSAGE, message)
                        putStringArrayList(ITEMS, items)
                        putString(OK_TEXT, okText)
                        putString(CANCEL_TEXT, cancelText)
                        putBoolean(CANCELLABLE, cancellable)
                        putString(DIALOG_TAG, dialogTag)
                        putBoolean(REQUIRES_LISTENER, requiresListener)
                    }
                }
    }

    /**
     * Being lazy defers requireArguments until after newInstance has set the Bundle; a read before
     * that would throw.
     */
    private val title by lazy { requireArguments().getString(TITLE) }
    private val message by lazy { requireArguments().getString(MESSAGE) }
    private val items by lazy { requireArguments().getStringArrayList(ITEMS) }
    private val okText by lazy { requireArguments().getString(OK_TEXT) }
    private val cancelText by lazy { requireArguments().getString(CANCEL_TEXT) }
    private val cancellable by lazy { requireArguments().getBoolean(CANCELLABLE) }
    /**
     * Non-null because newInstance always stores a tag, which defaults to "SimpleDialogFragment".
     */
    private val dialogTag by lazy { requireArguments().getString(DIALOG_TAG)!! }
    private val requiresListener by lazy { requireArguments().getBoolean(REQUIRES_LISTENER) }

    fun showDialog(fragm: FragmentManager) {
        // The same tag names the fragment transaction and is passed to every listener callback.
        show(fragm, dialogTag)
    }

    fun interface SimpleResponseListener {
        fun onDialogResponse(dialogId: String, positiveButton: Boolean)
    }
    private var responseListener: SimpleResponseListener? = null

    private fun handleItemSelected(dialog: DialogInterface, item: Int) {
        itemListener?.onItemSelected(dialogTag, item)
        // Forwards the zero-based index and then dismisses; for example, choosing the third entry
        // reports item 2.
        dialog.dismiss()
    }

    private fun handlePositiveClick(dialog: DialogInterface, item: Int) {
        responseListener?.onDialogResponse(dialogTag, true)
    }

    private fun handleNegativeClick(dialog: DialogInterface, item: Int) {
        dismiss()
        responseListener?.onDialogResponse(dialogTag, false)
    }

    private fun handleCancel(dialog: DialogInterface) {
        responseListener?.onDialogResponse(dialogTag, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes precedence, and the activity is used only when the parent does
        // not implement the interface.
        if (parentFragment is SimpleResponseListener) {
            responseListener = parentFragment as SimpleResponseListener
        } else if (activity is SimpleResponseListener) {
            responseListener = activity as SimpleResponseListener
        }
        if (parentFragment is ItemSelectedListener) {
            itemListener = parentFragment as ItemSelectedListener
        } else if (activity is ItemSelectedListener) {
            itemListener = activity as ItemSelectedListener
        }
        if (requiresListener && responseListener == null && itemListener == null) {
            throw IllegalStateException("Activity or parent fragment must implement ResponseListener or .")
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        responseListener?.onDialogResponse(dialogTag, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        if (cancellable) {
            isCancelable = false
        }

        title?.let {
            builder.setTitle(it)
        }
        message?.let {
            builder.setMessage(it)
        }
        items?.let {
            // setItems takes an array of CharSequence, so the String list is copied into one.
            val items = it.toTypedArray<CharSequence>()
            builder.setItems(items, ::handleItemSelected)
        }

        okText?.let {
            builder.setPositiveButton(it, ::handlePositiveClick)
        }

        cancelText?.let {
            builder.setNegativeButton(it, ::handleNegativeClick)
        }

        builder.setOnCancelListener(::handleCancel)

        return builder.create()
    }

}
