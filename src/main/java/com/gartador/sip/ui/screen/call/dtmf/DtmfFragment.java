/*
 * In-call keypad screen that sends DTMF digits for one call. The arguments bundle carries
 * DtmfPresenter.Params, which are read lazily and used to build the presenter through the
 * presenter binder. createCustomView creates the view binding and onDestroyView clears it, so
 * views can only be reached between those two calls. initView wires each key to sendDtmf, which
 * forwards the digit to the presenter and vibrates. The presenter then calls back
 * showDisplayNameNumber and updateDtmfDigits to fill in the texts.
 */
package com.gartador.sip.ui.screen.call.dtmf;

import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.transition.Slide;

import app.binding.DialerKeypadBinding;

import app.common.DeviceInfo;
import app.common.PhoneNumberValidator;
import app.common.VibrationHelper;

import app.resources.BuildVersion;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gartador.sip.R;

import dialog.FragmentLifecycleListener;
import dialog.LayoutFragment;
import dialog.TransactionHelper;

import dtmf.DtmfView;

import java.util.Objects;

import moxy.presenter.InjectPresenter;

public final class DtmfFragment extends LayoutFragment implements DtmfView, FragmentLifecycleListener {

    /**
     * Key under which newInstance stores the Params and paramsLazy reads them back.
     */
    private static final String ARG_PARAMS = "args_params";

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * A fragment made without this factory has no Params in its arguments, so the first call
         * to getParams throws.
         */
        public Fragment newInstance(DtmfPresenter.Params params) {
            Bundle args = new Bundle();
            args.putParcelable(ARG_PARAMS, params);

            final Fragment fragment = new DtmfFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    // region UI interaction
    public final int layoutId = R.layout.dialer_keypad;
    public DialerKeypadBinding binding;

    /**
     * Resolved on first use and then reused; requireContext throws if the fragment is not attached
     * at that moment.
     */
    public final Lazy vibratorLazy = LazyKt.lazy(() -> {
        final Context context = requireContext();
        return DeviceInfo.getVibrator(context);
    });

    /**
     * Reads the Params once. Android 13 and later use the typed getParcelable, and older versions
     * use the untyped call plus an instanceof check. A missing bundle, missing key or wrong type
     * leaves params null, and requireNonNull then throws NullPointerException.
     */
    public final Lazy paramsLazy = LazyKt.lazy(() -> {
        final Bundle args = getArguments();
        DtmfPresenter.Params params = null;
        if (args != null) {
            if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
                params = args.getParcelable(ARG_PARAMS, DtmfPresenter.Params.class);
            } else {
                final Parcelable parcelable = args.getParcelable(ARG_PARAMS);
                if (parcelable instanceof DtmfPresenter.Params) {
                    params = (DtmfPresenter.Params) parcelable;
                }
            }
        }
        return Objects.requireNonNull(params);
    });

    public DtmfPresenter.Params getParams() {
        return (DtmfPresenter.Params) paramsLazy.getValue();
    }

    public Vibrator getVibrator() {
        return (Vibrator) vibratorLazy.getValue();
    }

    /**
     * Throws before createCustomView has run or after onDestroyView has cleared the binding.
     */
    public DialerKeypadBinding getBinding() {
        if (binding == null) {
            throw new IllegalStateException("view binding is not created");
        }
        return binding;
    }

    @InjectPresenter
    public DtmfPresenter presenter;

    /**
     * Called through the binder's providePresenter, so the Params must already be in the arguments
     * when this runs.
     */
    public DtmfPresenter createPresenter() {
        return new DtmfPresenter(getParams());
    }

    public DtmfPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public int getLayoutRes() {
        return layoutId;
    }

    @Override
    public void onAttachContext(Context context) {
        // 0 is a placeholder: mask 4 keeps the third argument at its default
        LayoutFragment.setupTransitionSharedElementDefault(this, context, android.R.transition.fade, 0, 4, null);
        // Slide with Gravity.BOTTOM makes the keypad enter from the bottom edge.
        setEnterTransition(new Slide(Gravity.BOTTOM));
    }

    @Override
    public void initView() {
        // The delete button and the bottom separator only close the screen, while the call button
        // ends the call as well.
        getBinding().deleteButton.setOnClickListener(v -> getPresenter().endScreen());
        getBinding().separatorBottom.setOnClickListener(v -> getPresenter().endScreen());
        getBinding().callButton.setOnClickListener(v -> getPresenter().hangUp());
        // Each key passes one character. The presenter appends it and sends back the whole
        // accumulated string.
        getBinding().keyOne.setOnClickListener(v -> sendDtmf("1"));
        getBinding().keyTwo.setOnClickListener(v -> sendDtmf("2"));
        getBinding().keyThree.setOnClickListener(v -> sendDtmf("3"));
        getBinding().keyFour.setOnClickListener(v -> sendDtmf("4"));
        getBinding().keyFive.setOnClickListener(v -> sendDtmf("5"));
        getBinding().keySix.setOnClickListener(v -> sendDtmf("6"));
        getBinding().keySeven.setOnClickListener(v -> sendDtmf("7"));
        getBinding().keyEight.setOnClickListener(v -> sendDtmf("8"));
        getBinding().keyNine.setOnClickListener(v -> sendDtmf("9"));
        getBinding().keyStar.setOnClickListener(v -> sendDtmf("*"));
        getBinding().keyHash.setOnClickListener(v -> sendDtmf("#"));
        getBinding().keyZero.setOnClickListener(v -> sendDtmf("0"));
    }

    /**
     * Hands the digit to the presenter first, then gives a 30 ms vibration as touch feedback.
     */
    public void sendDtmf(String value) {
        getPresenter().appendDigit(value);
        VibrationHelper.vibrate(getVibrator(), requireContext(), 30L);
    }
    // endregion

    @Override
    public void showDisplayNameNumber(String contactName,
                                      String callerName,
                                      String number) {
        // The contact name is shown only when the validator accepts it; otherwise the number is
        // shown instead.
        if (PhoneNumberValidator.isValid(contactName)) {
            getBinding().nameText.setText(contactName);
        } else {
            getBinding().nameText.setText(number);
        }
    }

    @Override
    public void updateDtmfDigits(String dtmfDigits) {
        // Receives the full digit string, not a single key, so it replaces the text each time.
        getBinding().numberText.setText(dtmfDigits);
    }

    @Override
    public ConstraintLayout createCustomView(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false because the returned root is attached by LayoutFragment.
        binding = DialerKeypadBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onFragmentTransaction(FragmentTransaction transaction) {
        TransactionHelper.checkTransaction(this, transaction);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped after super so the destroyed view is not kept alive; any later
        // getBinding call throws.
        binding = null;
    }
}
