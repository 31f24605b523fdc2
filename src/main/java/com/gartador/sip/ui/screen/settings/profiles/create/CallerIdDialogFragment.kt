/*
 * Shows caller ID options in an alert dialog list and reports which row was tapped to the host
 * screen. newInstance packs the options, the currently selected number and a tag into the
 * arguments Bundle, and the lazy properties read them back on first use. onAttach takes the parent
 * fragment as the listener, or else the activity. A tap sends the tag and the row position to that
 * listener and closes the dialog. NumberAdapter draws each option and ticks the row that matches
 * the selected number.
 */
package com.gartador.sip.ui.screen.settings.profiles.create

import androidx.fragment.app.FragmentManager
import androidx.appcompat.app.AlertDialog
import com.gartador.sip.R
import dialog.SimpleDialogFragment
import androidx.appcompat.app.AppCompatDialogFragment
import model.CallerIdOption
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.TextView

class CallerIdDialogFragment : AppCompatDialogFragment() {

    /**
     * requireArguments throws if the fragment was built without arguments, so newInstance must be
     * used. A missing list becomes empty, which gives a dialog with no rows.
     */
    private val numbers: ArrayList<CallerIdOption> by lazy {
        requireArguments().getParcelableArrayList(ARGS_NUMBERS) ?: arrayListOf()
    }
    private val selectedNumber: String by lazy {
        requireArguments().getString(ARGS_SELECTED_NUMBER) ?: ""
    }
    /**
     * The same tag names the fragment in the FragmentManager and is passed to the listener, so a
     * host that opens several such dialogs can tell which one answered.
     */
    private val dialogTag: String by lazy {
        requireArguments().getString(ARGS_DIALOG_TAG) ?: "CallerIdDialogFragment"
    }

    private var listener: SimpleDialogFragment.ItemSelectedListener? = null

    companion object Factory {
        private const val ARGS_NUMBERS = "args_numbers"
        private const val ARGS_SELECTED_NUMBER = "args_selected_number"
        private const val ARGS_DIALOG_TAG = "args_dialog_tag"

        fun newInstance(numbers: ArrayList<CallerIdOption>, selectedNumber: String, dialogTag: String): CallerIdDialogFragment {
            val args = Bundle().apply {
                putParcelableArrayList(ARGS_NUMBERS, numbers)
                putString(ARGS_SELECTED_NUMBER, selectedNumber)
                putString(ARGS_DIALOG_TAG, dialogTag)
            }
            return CallerIdDialogFragment().apply { arguments = args }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        when {
            // The parent fragment wins over the activity. If neither implements the interface,
            // listener stays null and a tap only dismisses the dialog.
            parentFragment is SimpleDialogFragment.ItemSelectedListener -> listener = parentFragment as SimpleDialogFragment.ItemSelectedListener
            activity is SimpleDialogFragment.ItemSelectedListener       -> listener = activity as SimpleDialogFragment.ItemSelectedListener
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setAdapter(NumberAdapter(requireContext(), numbers, selectedNumber)) { _, which ->
                listener?.onItemSelected(dialogTag, which)
                // The 'which' value passed on above is the adapter position, so it indexes the
                // same numbers list the host supplied.
                dismiss()
            }
            .create()
    }

    /**
     * Showing under dialogTag keeps the fragment tag the same as the tag sent to the listener.
     */
    fun showDialog(manager: FragmentManager) {
        show(manager, dialogTag)
    }

    class NumberAdapter(
        context: Context,
        private val numbers: List<CallerIdOption>,
        private val selectedNumber: String
    ) : BaseAdapter() {

        private val inflater = LayoutInflater.from(context)

        override fun getCount(): Int = numbers.size
        override fun getItem(pos: Int) = numbers[pos]
        /**
         * Positions double as ids, so ids are stable only while the list is unchanged.
         */
        override fun getItemId(pos: Int) = pos.toLong()
        override fun getView(pos: Int, v: View?, parent: ViewGroup?): View {
            // A recycled row view is reused; otherwise item_caller_id is inflated without
            // attaching it, because the ListView adds it itself.
            val view = v ?: inflater.inflate(R.layout.item_caller_id, parent, false)
            val item = getItem(pos)

            // Numbers are shown with a leading '+'
            val number = if (item.number.isNotEmpty() && !item.number.startsWith("+")) {
                "+${item.number}"
            } else item.number

            // The selected number matches with or without its leading '+'
            val isSelected = item.number == selectedNumber ||
                    (selectedNumber.isNotEmpty() && !selectedNumber.startsWith("+") && number == "+$selectedNumber") ||
                    (number.isNotEmpty() && number == selectedNumber)

            // With selected "+123", an item stored as "123" shows "+123" and is ticked by the
            // third clause. An empty item number stays empty and is ticked only when the selected
            // number is empty too.
            view.findViewById<TextView>(R.id.cid_item_number).text = number
            view.findViewById<TextView>(R.id.cid_item_caption).text = item.caption
            view.findViewById<CheckBox>(R.id.cid_item_check).isChecked = isSelected
            return view
        }
    }
}
