/*
 * Shows and edits one profile's call forwarding through a forwarding-mode label that opens a
 * choice dialog, a number field and a save button. Its presenter is built from the
 * CallForwardParams that Factory.newInstance stores in the fragment arguments, read lazily on
 * first use. User actions go to the presenter, which answers through updateInfo,
 * showCallForwardingDialog and the other view calls. The view binding exists only between
 * createCustomView and onDestroyView, and getBinding throws outside that span.
 */
package com.gartador.sip.ui.screen.settings.profiles.callforward;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.call.CallerId;
import app.resources.BuildVersion;
import app.binding.CredentialsBinding;
import dialog.LayoutFragment;
import dialog.SimpleDialogFragment;
import callforward.ProfileCallForwardView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.gartador.sip.R;
import com.gartador.sip.network.dto.RedirectionState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

import moxy.presenter.InjectPresenter;

public final class ProfileCallForwardFragment extends LayoutFragment implements ProfileCallForwardView, SimpleDialogFragment.ItemSelectedListener {
    public final int layoutRes = R.layout.layout_active_profile_forward;

    @InjectPresenter
    public ProfileCallForwardPresenter presenter;

    /**
     * Deferred until the first getParams call, so the argument Bundle is read then, once, and not
     * when the fragment object is constructed.
     */
    public final Lazy lazyParams = LazyKt.lazy(() -> readParams(this));

    public static final String ARG_PARAMS = "args_params";

    public CredentialsBinding binding;

    public static final Factory Companion = new Factory(null);

    public static final int DEFAULT_SPACING = 8;

    public static final ProfileCallForwardPresenter.CallForwardParams readParams(final ProfileCallForwardFragment o) {
        final Bundle args = o.requireArguments();
        final ProfileCallForwardPresenter.CallForwardParams params;

        // Android 13 and later use the typed getParcelable overload; older versions use the
        // untyped one and keep the value only if it has the expected class.
        if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
            params = args.getParcelable(
                    ARG_PARAMS,
                    ProfileCallForwardPresenter.CallForwardParams.class
            );
        } else {
            final Object parcelable = args.getParcelable(ARG_PARAMS);
            params = parcelable instanceof ProfileCallForwardPresenter.CallForwardParams ? (ProfileCallForwardPresenter.CallForwardParams) parcelable : null;
        }

        // Throws NullPointerException when ARG_PARAMS is absent or holds another type.
        return Objects.requireNonNull(params);
    }

    public final ProfileCallForwardPresenter.CallForwardParams getParams() {
        return (ProfileCallForwardPresenter.CallForwardParams) this.lazyParams.getValue();
    }

    public final CredentialsBinding getBinding() {
        if (this.binding == null) {
            throw new IllegalStateException("view binding is not created".toString());
        } else {
            return this.binding;
        }
    }

    @Override
    public int getLayoutRes() {
        return this.layoutRes;
    }

    @Override
    public ConstraintLayout createCustomView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToParent set to false, so the root is returned unattached.
        this.binding = CredentialsBinding.inflate(inflater, container, false);
        final ConstraintLayout root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Maps the off, condition and full states to their labels, and any other value falls back to
     * the off label; for example, getFullState() yields label_call_forward_full.
     */
    public final int getRedirectionTitleRes(final RedirectionState state) {
        final RedirectionState.Companion tmp = RedirectionState.Companion;
        if (Intrinsics.areEqual(state, RedirectionState.Companion.getOffState())) {
            return R.string.label_call_forward_off;
        } else if (Intrinsics.areEqual(state, tmp.getConditionState())) {
            return R.string.label_call_forward_condition;
        } else {
            return Intrinsics.areEqual(state, tmp.getFullState()) ? R.string.label_call_forward_full : R.string.label_call_forward_off;
        }
    }

    public final ProfileCallForwardPresenter getPresenter() {
        final ProfileCallForwardPresenter tmp = this.presenter;
        final ProfileCallForwardPresenter tmpPr;

        if (tmp != null) {
            tmpPr = tmp;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            tmpPr = null;
        }

        return tmpPr;
    }

    @Override
    public void initViews() {
        // The submit button saves, a click on usernameInput opens the forwarding-mode dialog, and
        // passwordInput holds the forward number.
        this.getBinding().submitButton.setOnClickListener((View v) -> this.getPresenter().onSaveClick());
        this.getBinding().usernameInput.setOnClickListener((View v) -> this.getPresenter().onRedirectionClick());
        this.getBinding().passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit hands the whole text to the presenter, whose onNumberChanged only
                // stores it without calling back into the view.
                if (editable != null) {
                    getPresenter().onNumberChanged(editable.toString());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view hierarchy is no longer referenced; getBinding throws until
        // createCustomView runs again.
        this.binding = null;
    }

    public final ProfileCallForwardPresenter providePresenter() {
        // Called by the presenter binder, and this first call to getParams triggers the lazy read
        // of the arguments.
        return new ProfileCallForwardPresenter(this.getParams());
    }

    @Override
    public void showCallForwardingDialog() {
        final RedirectionState.Companion companion = RedirectionState.Companion;
        final Iterable states = companion.getAllStates();
        // Titles are built in getAllStates order, so a dialog position equals an index into that
        // list, which onRedirectionSelected relies on.
        final Collection titles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(states, 10));

        for (RedirectionState state : (Iterable<RedirectionState>) states) {
            titles.add(this.getString(this.getRedirectionTitleRes(state)));
        }

        // The tag select_redirection_list is what onItemSelected checks to tell this dialog's
        // picks apart from others.
        final SimpleDialogFragment dialog = SimpleDialogFragment.Companion.newInstance(
                null, null, new ArrayList<String>((List<String>) titles), null, null, "select_redirection_list", false, false
        );
        final FragmentManager manager = this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(manager, "getChildFragmentManager(...)");
        dialog.showDialog(manager);
    }

    @Override
    public void updateInfo(final CallerId info) {
        Intrinsics.checkNotNullParameter(info, "info");

        // A null number leaves the field untouched; otherwise a leading plus is ensured, so
        // "12345" is shown as "+12345" and "+12345" stays as it is.
        if (info.getNumber() != null) {
            if (StringsKt.startsWith(info.getNumber(), "+", false)) {
                this.getBinding().passwordInput.setText(info.getNumber());
            } else {
                this.getBinding().passwordInput.setText("+" + info.getNumber());
            }
        }

        // Set from a string resource id, which is always one of the three call forward labels.
        this.getBinding().usernameInput.setText(this.getRedirectionTitleRes(info.getRedirectionState()));
    }

    @Override
    public void onItemSelected(String tag, int position) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        // Picks from dialogs with any other tag are ignored.
        if (Intrinsics.areEqual(tag, "select_redirection_list")) {
            this.getPresenter().onRedirectionSelected(position);
        }
    }

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The only shown path that puts CallForwardParams into the arguments, under the ARG_PARAMS
         * key that readParams looks up.
         */
        public final ProfileCallForwardFragment newInstance(final ProfileCallForwardPresenter.CallForwardParams params) {
            Intrinsics.checkNotNullParameter(params, "params");
            final Bundle bundle = new Bundle();
            bundle.putParcelable(ARG_PARAMS, params);
            final ProfileCallForwardFragment fragment = new ProfileCallForwardFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
