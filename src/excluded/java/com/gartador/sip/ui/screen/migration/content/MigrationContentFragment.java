/*
 * Shows the migration notice. createView inflates the view binding, which is kept until
 * onDestroyView clears it. Between those two calls the presenter calls showContent to fill the
 * texts and wire the buttons. The mode string decides whether the close button and the later link
 * are shown, a seconds timestamp becomes a formatted date in the first text, and the optional flag
 * picks one of two second texts. Each click goes through a static helper to a presenter callback:
 * later, close, or install for the info button.
 */
package com.gartador.sip.ui.screen.migration.content;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;

import basefragment.BaseFragment;

import com.google.android.material.button.MaterialButton;
import com.gartador.sip.R;

import databinding.FragmentMigrationContentBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import migrationcontent.MigrationContentView;

import moxy.presenter.InjectPresenter;

import util.ViewUtils;

public final class MigrationContentFragment extends BaseFragment implements MigrationContentView {

    public final int layoutId = R.layout.fragment_migration_content;

    public FragmentMigrationContentBinding binding;

    @InjectPresenter
    public MigrationContentPresenter presenter;

    /**
     * Throws IllegalStateException outside the window between createView and onDestroyView,
     * because the binding is null then.
     */
    public final FragmentMigrationContentBinding getBinding() {
        FragmentMigrationContentBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        throw new IllegalStateException("view binding is not created");
    }

    public final MigrationContentPresenter getPresenter() {
        MigrationContentPresenter migrationContentPresenter = this.presenter;
        if (migrationContentPresenter != null) {
            return migrationContentPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    /**
     * The click lambdas in showContent call these helpers with the captured fragment, and each
     * helper forwards to one presenter callback.
     */
    public static final void onLaterClick(MigrationContentFragment migrationContentFragment, View view) {
        Intrinsics.checkNotNullParameter(migrationContentFragment, "this$0");
        migrationContentFragment.getPresenter().onLaterClicked();
    }

    public static final void onCloseClick(MigrationContentFragment migrationContentFragment, View view) {
        Intrinsics.checkNotNullParameter(migrationContentFragment, "this$0");
        migrationContentFragment.getPresenter().onCloseClicked();
    }

    /**
     * The info button triggers the install callback, not a separate info action.
     */
    public static final void onInfoClick(MigrationContentFragment migrationContentFragment, View view) {
        Intrinsics.checkNotNullParameter(migrationContentFragment, "this$0");
        migrationContentFragment.getPresenter().onInstallClicked();
    }

    @Override
    public void showContent(String showNovofonBlockView, boolean optional, long migrationDate) {
        Intrinsics.checkNotNullParameter(showNovofonBlockView, "showNovofonBlockView");
        // Only the exact value "always" makes the notice non-dismissible; any other value leaves
        // both dismiss controls visible.
        boolean dismissible = !Intrinsics.areEqual(showNovofonBlockView, "always");
        MaterialButton materialButton = getBinding().migrationClose;
        Intrinsics.checkNotNullExpressionValue(materialButton, "binding.migrationClose");
        ViewUtils.setVisibleOrGone(materialButton, dismissible);
        AppCompatTextView appCompatTextView = getBinding().migrationLater;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.migrationLater");
        // Close is removed from layout when hidden, but the later link only turns invisible and
        // keeps its space. The date is formatted as day, full month name and four-digit year in
        // the default locale; 90 seconds, for example, becomes 90000 ms before formatting.
        ViewUtils.setVisibleOrInvisible(appCompatTextView, dismissible);
        // The date comes in seconds
        getBinding().migrationText1.setText(getString(R.string.migration_text1, new SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(new Date(migrationDate * 1000))));
        getBinding().migrationText2.setText(optional ? getString(R.string.migration_text2_optional) : getString(R.string.migration_text2));
        MigrationContentFragment migrationContentFragment = this;
        // setOnClickListener replaces any earlier listener, so repeated showContent calls do not
        // stack handlers.
        getBinding().migrationLater.setOnClickListener(v -> onLaterClick(migrationContentFragment, v));
        getBinding().migrationClose.setOnClickListener(v -> onCloseClick(migrationContentFragment, v));
        getBinding().migrationInfo.setOnClickListener(v -> onInfoClick(migrationContentFragment, v));
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public ScrollView createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching to the parent, because the root is returned to the caller
        // instead.
        this.binding = FragmentMigrationContentBinding.inflate(layoutInflater, viewGroup, false);
        ScrollView root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai\u2026ing = this\n        }.root");
        return root;
    }

    /**
     * Called from the presenters binder's providePresenter whenever Moxy needs a new presenter for
     * this fragment.
     */
    public final MigrationContentPresenter createPresenter() {
        return new MigrationContentPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed view hierarchy; getBinding throws from here until createView runs
        // again.
        this.binding = null;
    }
}
