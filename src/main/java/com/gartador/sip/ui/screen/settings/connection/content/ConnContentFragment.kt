package com.gartador.sip.ui.screen.settings.connection.content

import app.binding.FragmentConnBinding
import conncontent.ConnView
import toolbar.ToolbarController
import dialog.LayoutFragment
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.widget.LinearLayoutCompat
import com.gartador.sip.R
import com.gartador.sip.ui.screen.settings.connection.ConnActivity
import moxy.presenter.InjectPresenter

class ConnContentFragment : LayoutFragment(), ConnView {

    override fun getLayoutRes() = R.layout.fragment_conn

    @InjectPresenter
    lateinit var presenter: ConnContentPresenter


    /**
     * Only works while hosted by ConnActivity; any other router throws ClassCastException.
     */
    private val titleBar: ToolbarController
        get() = (router as ConnActivity).getToolbarHelper()

    private var _binding: FragmentConnBinding? = null

    private val binding: FragmentConnBinding
        get() = _binding ?: throw IllegalStateException("view binding is not created")


    override fun createCustomView(inflater: LayoutInflater, container: ViewGroup?): LinearLayoutCompat =
        FragmentConnBinding.inflate(inflater, container, false)
            .also { _binding = it }.root


    override fun setupViews() {

        titleBar.setTitle(getString(R.string.connections_title))
        // The level ranges from the min media level to the max, so the bar's max is their
        // difference. Example: max 100 and min 20 give max 80.
        binding.seekBar.max = presenter.getMaxMediaLevel() - presenter.getMinMediaLevel()

    }

    override fun showFirstValue(value: Int) {
        binding.percentText.text = formatPercent(value)
        // Detached so that setting progress in code does not call presenter.setMediaLevel back.
        binding.seekBar.setOnSeekBarChangeListener(null)
        // the seek bar starts at zero, so its progress is shifted by the lower bound
        binding.seekBar.progress = value - presenter.getMinMediaLevel()
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

                // Maps bar progress back to a value. Example: progress 30 with a lower bound of 20
                // gives 50%.
                val progressInBase = getCurrentProgress()
                binding.percentText.text = formatPercent(progressInBase)

                presenter.setMediaLevel(progressInBase)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
    }

    override fun showFlag(isChecked: Boolean) {
        // Detached so that setting isChecked in code does not call presenter.setCustomDnsEnabled.
        binding.checkSwitch.setOnCheckedChangeListener(null)
        binding.checkSwitch.isChecked = isChecked
        binding.checkSwitch.setOnCheckedChangeListener { _, checked ->
            presenter.setCustomDnsEnabled(checked)
        }
    }

    private fun formatPercent(percent: Int): String {
        return "$percent%"
    }

    private fun getCurrentProgress(): Int {
        return binding.seekBar.progress + presenter.getMinMediaLevel()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


}
