/*
 * Shows a developer settings form driven by a Moxy presenter: the presenter pushes state in
 * through the view methods, and user actions go back to it through listeners. The binding is
 * created in createCustomView, read by every other method through viewBinding, and cleared in
 * onDestroyView, so view methods work only between those two calls.
 */
package com.gartador.sip.ui.screen.settings.developer.content

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import app.binding.SettingsFormBinding
import toolbar.ToolbarController
import com.gartador.sip.R
import com.gartador.sip.ui.screen.settings.developer.DevSettingsActivity
import dialog.LayoutFragment
import moxy.presenter.InjectPresenter
import ui.devsettings.DevSettingsView

class DevSettingsContentFragment : LayoutFragment(), DevSettingsView {

    @InjectPresenter lateinit var presenter: DevSettingsContentPresenter
    var binding: SettingsFormBinding? = null
    override fun getLayoutRes() = R.layout.settings_form

    /**
     * Works only while router is a DevSettingsActivity; any other host throws ClassCastException.
     */
    private val activityHelper: ToolbarController get() = (router as DevSettingsActivity).toolbarHelper
    /**
     * Throws IllegalStateException before createCustomView runs or after onDestroyView clears the
     * binding.
     */
    val viewBinding get() = binding ?: error("view binding is not created")

    override fun createCustomView(inflater: LayoutInflater, container: ViewGroup?): LinearLayoutCompat {
        binding = SettingsFormBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun initView() {
        activityHelper.setTitle("Developer Settings")
        viewBinding.buttonAction.setOnClickListener { presenter.onResetClick() }
    }

    /**
     * The URL field is editable only while the switch is on, so enabled=false both unchecks the
     * switch and disables the input.
     */
    override fun updateMockServerEnabled(enabled: Boolean) {
        // Detach the listener so the programmatic change is not reported to the presenter
        viewBinding.switchToggle.setOnCheckedChangeListener(null)
        viewBinding.switchToggle.isChecked = enabled
        viewBinding.inputText.isEnabled = enabled
        viewBinding.switchToggle.setOnCheckedChangeListener { _, isChecked ->
            presenter.onCustomUrlEnabledChanged(isChecked)
        }
    }

    /**
     * Each call replaces the previous focus listener, so one blur reports the field's text to the
     * presenter once.
     */
    override fun updateMockServerUrl(url: String) {
        viewBinding.inputText.setText(url)
        // The URL is committed once the field loses focus
        viewBinding.inputText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) presenter.onCustomUrlChanged(viewBinding.inputText.text.toString())
        }
    }

    override fun updateCurrentApiUrl(url: String) { viewBinding.textPrimary.text = "Current API: $url" }

    override fun showRestartWarning() {
        AlertDialog.Builder(requireContext())
            .setTitle("Settings Applied")
            .setMessage("Restart the app for changes to take full effect.")
            .setPositiveButton("OK", null)
            .show()
    }

    /**
     * Clearing the binding drops references to the destroyed views, so any later viewBinding
     * access fails instead of touching stale views.
     */
    override fun onDestroyView() { super.onDestroyView(); binding = null }
}
