/*
 * Shows the codecs as a reorderable list with a checkbox on each row and passes toggles and drag
 * moves to the presenter. showCodecs sets up the adapter and the drag helper. The helper's
 * callback sends the source and target positions to presenter.moveCodec, and checkbox clicks go to
 * presenter.toggleCodec. The presenter answers through showCodecMoved, which only animates the
 * move, and refreshCodecs, which rebinds every row. The adapter reads order and enabled flags from
 * the list it was given when each row binds.
 */
package com.gartador.sip.ui.screen.settings.codecs.content

import codecscontent.CodecsView
import app.binding.ListBinding
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import dialog.LayoutFragment
import com.gartador.sip.R
import moxy.presenter.InjectPresenter
import model.Codec
import kotlin.math.abs

internal class CodecsContentFragment : LayoutFragment(), CodecsView {

    override fun getLayoutRes() = R.layout.fragment_codecs_content

    @InjectPresenter
    lateinit var presenter: CodecsContentPresenter

    private var _binding: ListBinding? = null

    /**
     * Throws when used before createCustomView or after onDestroyView has cleared the binding.
     */
    private val binding: ListBinding
        get() = _binding ?: throw IllegalStateException("view binding is not created")

    override fun createCustomView(inflater: LayoutInflater, container: ViewGroup?): LinearLayout =
        ListBinding.inflate(inflater, container, false)
            .also { _binding = it }.root

    override fun setupViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun showCodecs(codecs: List<Codec>) {
        val callback = CodecTouchCallback { src, tgt ->
            presenter.moveCodec(src, tgt)
        }
        // Drags only start from a row's handle, because long-press drag is turned off in the
        // callback.
        val touchHelper = ItemTouchHelper(callback)
        val adapter = CodecAdapter(codecs, layoutInflater, touchHelper) {
            presenter.toggleCodec(it)
        }
        touchHelper.attachToRecyclerView(binding.recyclerView)//attaching dragger to the recycler view
        binding.recyclerView.adapter = adapter
    }

    /**
     * Only tells the adapter to animate the row; the cast fails if showCodecs has not set a
     * CodecAdapter yet.
     */
    override fun showCodecMoved(src: Int, tgt: Int) {
        (binding.recyclerView.adapter as CodecAdapter).moveItem(src, tgt)
    }

    override fun refreshCodecs() {
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view alive.
        _binding = null
    }

    private class CodecAdapter(
        private val codecs: List<Codec>,
        private val layoutInflater: LayoutInflater,
        private val touchHelper: ItemTouchHelper,
        private val clickListener: (Codec) -> Unit,
    ) : RecyclerView.Adapter<CodecViewHolder>() {

        fun moveItem(src: Int, tgt: Int) {
            notifyItemMoved(src, tgt)
        }

        override fun getItemCount() = codecs.size

        override fun onBindViewHolder(holder: CodecViewHolder, position: Int) {
            // The enabled count is taken again on every bind, so refreshCodecs must run after a
            // toggle for the lock to follow the new state.
            val activeCodecsCount = codecs.filter { it.isEnabled }.size
            // With codec A enabled and B disabled the count is 1, so A's checkbox is disabled
            // while B's stays clickable; with two enabled, both can be unchecked.
            holder.bind(codecs[position], activeCodecsCount <= 1)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CodecViewHolder {
            return CodecViewHolder(
                layoutInflater.inflate(R.layout.item_codec, parent, false),
                touchHelper,
                clickListener
            )
        }

    }

    private data class CodecViewHolder(
        val view: View,
        private val touchHelper: ItemTouchHelper,
        private val l: (Codec) -> Unit,
    ) : RecyclerView.ViewHolder(view) {

        private val nameView: TextView = view.findViewById(R.id.codec_name)
        private val checkBox: CheckBox = view.findViewById(R.id.checkbox)
        private val dragHandle: ImageView = view.findViewById(R.id.drag_handle)

        fun bind(codec: Codec, disableToggle: Boolean) {
            nameView.text = codec.name
            checkBox.isChecked = codec.isEnabled
            // keep at least one codec enabled
            checkBox.isEnabled = !codec.isEnabled || !disableToggle
            // Starting the drag on ACTION_DOWN begins it at the first touch, and returning false
            // leaves the event unconsumed.
            dragHandle.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    touchHelper.startDrag(this)
                }
                false
            }
            // The listener holds the codec bound at this moment; a later bind replaces it.
            checkBox.setOnClickListener { l(codec) }
        }
    }

    private class CodecTouchCallback(
        private val moveCallback: (src: Int, tgt: Int) -> Unit,
    ) : ItemTouchHelper.Callback() {

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Swipe flags are declared, but isItemViewSwipeEnabled returns false, so the user
            // cannot swipe a row.
            return makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            )
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Both positions are read before any move is applied; returning true lets the helper
            // treat the step as done, while the adapter moves the row only when the presenter
            // calls showCodecMoved.
            moveCallback(viewHolder.adapterPosition, target.adapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }

        override fun isItemViewSwipeEnabled(): Boolean {
            return false
        }

        override fun isLongPressDragEnabled(): Boolean {
            return false
        }

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            // fade the item out while it is swiped
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                // Fades with swipe distance: a dX of 270 on a 540-wide list gives alpha 0.5.
                val alpha = 1 - abs(dX) / recyclerView.width
                viewHolder.itemView.alpha = alpha
            }
            // The base class still applies the dX and dY translation to the row.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }

    }

}
