/*
 * Shows the about text inside a scroll view. createCustomView inflates the view binding, showText
 * writes the presenter's text into it, and onDestroyView releases the binding again. Between those
 * points getBinding throws, so showText may only run while the view exists.
 */
package com.gartador.sip.ui.screen.settings.about.content;

import aboutcontent.AboutContentView;

import app.binding.ScrollTextBinding;

import dialog.LayoutFragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.gartador.sip.R;

import moxy.presenter.InjectPresenter;

public final class AboutContentFragment extends LayoutFragment implements AboutContentView {
    @InjectPresenter
    public AboutContentPresenter presenter;

    /**
     * Non-null only from createCustomView until onDestroyView; access it through getBinding, which
     * enforces that window.
     */
    public ScrollTextBinding binding;
    public final int layoutRes;

    public AboutContentFragment() {
        super();

        layoutRes = R.layout.fragment_with_scroll_text_view;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public ScrollView createCustomView(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false because the root is returned to the caller, which adds it to the
        // container itself.
        binding = ScrollTextBinding.inflate(inflater, container, false);
        ScrollView root = binding.getRoot();
        return root;
    }

    public final ScrollTextBinding getBinding() {
        ScrollTextBinding scrollTextBinding = binding;
        if (scrollTextBinding != null) {
            return scrollTextBinding;
        }
        // Reached when the binding is used before createCustomView or after onDestroyView.
        throw new IllegalStateException("view binding is not created");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        binding = null;
    }

    @Override
    public void showText(String text) {
        getBinding().textView.setText(text);
    }

}
