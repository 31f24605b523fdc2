/*
 * Shows a login help screen with a toolbar and back button, four text blocks (two rendered as
 * HTML) and two images that Glide loads from string resources. setupViews reads binding, so it
 * only works after inflateView has set it and before onDestroyView clears it. Taps on the second
 * and fourth texts go to the presenter, which Moxy creates through newPresenter and injects.
 */
package com.gartador.sip.ui.screen.login.look

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import loginview.LoginWhereToLookView

import com.bumptech.glide.Glide
import com.gartador.sip.R
import com.gartador.sip.ui.screen.login.LoginActivity

import base.BaseFragment
import base.TransitionBinding

import moxy.presenter.InjectPresenter

import html.setHtml

import transition.MoveTransition

import bindings.FragmentLoginWhereToLookBinding

import appbar.ToolbarHelper

class LoginWhereToLookFragment : BaseFragment(), LoginWhereToLookView, TransitionBinding {

    @InjectPresenter lateinit var presenter: LoginWhereToLookPresenter
    private var _binding: FragmentLoginWhereToLookBinding? = null
    /**
     * Throws IllegalStateException instead of returning null when called before inflateView or
     * after onDestroyView.
     */
    private val binding: FragmentLoginWhereToLookBinding
        get() = _binding ?: throw IllegalStateException("view binding is not created")
    override val layoutId: Int = R.layout.fragment_login_where_to_look
    private val toolbar = ToolbarHelper()

    override fun setupTransitions(context: Context) {
        applyTransition(context, R.transition.move)
        enterTransition = MoveTransition(5)
    }

    override fun setupViews() {
        // Throws ClassCastException if the hosting activity is anything other than LoginActivity.
        toolbar.attach(requireActivity() as LoginActivity, R.id.toolbar)
        toolbar.homeVisible = true
        toolbar.setTitle(getString(R.string.where_to_look))
        binding.text1.setHtml(getString(R.string.where_to_look_text1))
        binding.text2.setText(getString(R.string.where_to_look_text2))
        binding.text3.setHtml(getString(R.string.where_to_look_text3))
        binding.text4.setText(getString(R.string.where_to_look_text4))
        // The click handlers only forward to the presenter, so what opens on each tap is decided
        // there.
        binding.text2.setOnClickListener { presenter.openPbxUrl() }
        binding.text4.setOnClickListener { presenter.openSipUrl() }
        Glide.with(requireContext())
            .load(getString(R.string.onboarding_pbx))
            .into(binding.pbxImage)

        Glide.with(requireContext())
            .load(getString(R.string.onboarding_sip))
            .into(binding.sipImage)
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?): LinearLayout {
        // attachToParent is false here, so the returned root is not added to container by this
        // call.
        _binding = FragmentLoginWhereToLookBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is gone keeps the fragment from holding the old view
        // hierarchy.
        _binding = null
    }

    /**
     * Called by the generated binder's providePresenter to create the instance that is then
     * assigned to presenter.
     */
    fun newPresenter() = LoginWhereToLookPresenter()
}
