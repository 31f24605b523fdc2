/*
 * Shows the "where to look" login screen, which offers two options, each with a title, a button
 * and an image. On the first view attach, the presenter calls setupViews. That method fills the
 * texts from string resources, loads both images with Glide, and routes button clicks to the
 * presenter's openFirstOption and openSecondOption. The view binding exists only between
 * createCustomView and onDestroyView, and getBinding throws outside that window, so setupViews
 * must run while the view is alive.
 */
package com.gartador.sip.ui.screen.login.look.login;

import androidx.transition.Slide;

import databinding.LoginWhereToLookBinding;

import dialog.FragmentLifecycleListener;
import dialog.LayoutFragment;
import dialog.TransactionHelper;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.gartador.sip.R;

import moxy.presenter.InjectPresenter;

import wheretolook.LoginWhereToLookView;

public final class LoginWhereToLookFragment extends LayoutFragment implements LoginWhereToLookView, FragmentLifecycleListener {
    /**
     * Non-null only from createCustomView until onDestroyView; read it through getBinding.
     */
    public LoginWhereToLookBinding binding;

    @InjectPresenter
    public LoginWhereToLookPresenter presenter;
    public final int layoutId = R.layout.login_where_to_look;

    @Override
    public int getLayoutRes() {
        return this.layoutId;
    }

    /**
     * Throws Kotlin's uninitialized property exception when Moxy has not yet bound the presenter;
     * the trailing return null is never reached.
     */
    public final LoginWhereToLookPresenter getPresenter() {
        LoginWhereToLookPresenter loginWhereToLookPresenter = this.presenter;
        if (loginWhereToLookPresenter != null) {
            return loginWhereToLookPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    /**
     * Called by the generated presenters binder when Moxy needs a new presenter for this fragment.
     */
    public final LoginWhereToLookPresenter providePresenter() {
        return new LoginWhereToLookPresenter();
    }

    @Override
    public void onAttachContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The shared element moves the same way in and out.
        setupTransitionSharedElement(context, R.transition.move, -1);
        // Enter transition for the whole screen, separate from the shared element transition set
        // just above.
        setEnterTransition(new Slide(5));
    }

    @Override
    public LinearLayout createCustomView(LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so inflation uses parent only for layout parameters and the root
        // is returned unattached.
        LoginWhereToLookBinding inflate = LoginWhereToLookBinding.inflate(inflater, parent, false);
        this.binding = inflate;
        return inflate.getRoot();
    }

    public final LoginWhereToLookBinding getBinding() {
        LoginWhereToLookBinding loginWhereToLookBinding = this.binding;
        if (loginWhereToLookBinding != null) {
            return loginWhereToLookBinding;
        }
        throw new IllegalStateException("view binding is not created");
    }

    @Override
    public void setupViews() {
        // Every binding access goes through getBinding, so calling this after onDestroyView throws
        // IllegalStateException.
        getBinding().title.setText(getString(R.string.where_to_look_title));
        getBinding().subtitle.setText(getString(R.string.where_to_look_subtitle));
        getBinding().firstOptionTitle.setText(getString(R.string.where_to_look_first_title));
        getBinding().firstOptionButton.setText(getString(R.string.where_to_look_first_button));
        getBinding().secondOptionTitle.setText(getString(R.string.where_to_look_second_title));
        getBinding().secondOptionButton.setText(getString(R.string.where_to_look_second_button));
        // Click handlers only forward to the presenter, which owns the navigation.
        getBinding().firstOptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LoginWhereToLookFragment.onFirstOptionClick(LoginWhereToLookFragment.this, view);
            }
        });
        getBinding().secondOptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LoginWhereToLookFragment.onSecondOptionClick(LoginWhereToLookFragment.this, view);
            }
        });
        // requireContext throws if the fragment is not attached; the value of the string resource
        // is what Glide loads into the image view.
        Glide.with(requireContext()).load(getString(R.string.image_why_you_cant_see_your_calls)).into(getBinding().firstImage);
        Glide.with(requireContext()).load(getString(R.string.image_scan_qr_code)).into(getBinding().secondImage);
    }

    public static final void onFirstOptionClick(LoginWhereToLookFragment this$0, View it) {
        this$0.getPresenter().openFirstOption();
    }

    public static final void onSecondOptionClick(LoginWhereToLookFragment this$0, View it) {
        this$0.getPresenter().openSecondOption();
    }

    @Override
    public void onFragmentTransaction(FragmentTransaction fragmentTransaction) {
        TransactionHelper.checkTransaction(this, fragmentTransaction);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment holds no views after they are destroyed; a new one is
        // made on the next createCustomView.
        this.binding = null;
    }
}
