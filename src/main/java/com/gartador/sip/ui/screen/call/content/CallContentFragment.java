/*
 * Displays an active call with Jetpack Compose and implements the view contract that
 * CallContentPresenter drives. The presenter pushes changes through updateState, updateDuration
 * and showCommentDialog, which write into three state holders. setupContent renders CallComponent
 * from those holders and from a ControlsListener that sends user actions back to the presenter.
 * Params travel in the fragment's arguments under the key "args_params": Companion2.newInstance
 * writes them, getParams reads them lazily, and Moxy builds the presenter from them through
 * createPresenter.
 */
package com.gartador.sip.ui.screen.call.content;

import androidx.compose.runtime.ComposerKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.resources.BuildVersion;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import dialog.SimpleContentFragment;

import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ui.call.content.CallActions;
import ui.call.content.CallComponentState;
import ui.call.content.CallComponentStateHolder;
import ui.call.content.CallContentKt;
import ui.call.content.CallContentView;
import ui.call.content.CommentDialogState;
import ui.call.content.CommentDialogStateHolder;
import ui.call.content.IntStateHolder;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import androidx.compose.ui.platform.ComposeView;

public final class CallContentFragment extends SimpleContentFragment
  implements CallContentView {

  public static final int stable = 8;

  public static final Companion2 Companion = new Companion2(null);

  @InjectPresenter
  public CallContentPresenter presenter;

  /**
   * Reads the arguments only on first access, so they must be set by then.
   */
  public final kotlin.Lazy params$delegate;

  public final CallComponentStateHolder contentState;

  public final IntStateHolder speakerState;

  public final CommentDialogStateHolder actionState;

  /**
   * Last state applied by updateState and the input to the next updater.
   */
  public CallComponentState uiState;

  public final kotlin.Lazy actions$delegate;

  public CallContentFragment() {

    {
      final CallContentFragment callContentFragment = this;
      params$delegate = LazyKt.lazy(
          () -> {
            Bundle args = callContentFragment.getArguments();
            CallContentPresenter.Params params = null;
            if (args != null) {
              // Android 13 and later use the typed getParcelable; earlier releases use the untyped
              // call with an instanceof check, so a value of another type yields null.
              if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
                params = args.getParcelable("args_params", CallContentPresenter.Params.class);
              } else {
                Parcelable parcelable = args.getParcelable("args_params");
                if (parcelable instanceof CallContentPresenter.Params) {
                  params = (CallContentPresenter.Params) parcelable;
                }
              }
            }
            // Missing arguments or a value of the wrong type end here with an exception, so the
            // presenter is never built from null.
            Intrinsics.checkNotNull(params);
            return params;
          }
      );

      contentState = new CallComponentStateHolder();
      speakerState = new IntStateHolder();

      actionState = new CommentDialogStateHolder();
      uiState = new CallComponentState(
        0,
        false,
        null,
        null,
        null,
        null,
        null,
        false,
        false,
        false,
        false,
        false,
        null,
        null,
        false,
        false,
        false,
        false,
        false,
        false,
        null,
        2097151,
        null
      );

      // One ControlsListener is created on first use and then returned by getActions on every
      // later render.
      actions$delegate = LazyKt.lazy(
          () -> new ControlsListener(callContentFragment)
      );
    }
  }

  // Composable body passed to the compose view in setupContent
  public static final Unit renderContent(CallContentFragment fragment, androidx.compose.runtime.Composer composer, int changed) {
    // The body is skipped only when the low bits of changed equal 2 and the composer is skipping;
    // in every other case CallComponent is emitted.
    if ((changed & 3) != 2 || !composer.getSkipping()) {
      // Tracing uses the same key, -1072245480, that setupContent passes to composableLambdaInstance.
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1072245480, changed, -1,
            "com.gartador.sip.ui.screen.call.content.CallContentFragment.setContent.<anonymous> (CallContentFragment.kt:95)");
      }
      // The three holders and the actions are passed together, and the call UI reads its state
      // from these fields.
      CallContentKt.CallComponent(fragment.contentState, fragment.speakerState, fragment.actionState,
          fragment.getActions(), composer, 0);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

  @Override
  public void setupContent(ComposeView view) {
    // The call's own background, under its light text and controls.
    view.setBackgroundResource(com.gartador.sip.R.color.call_background);

    // Wraps renderContent in a composable lambda bound to this fragment instance.
    view.setContent(
      (Function2) (Object) ComposableLambdaKt.composableLambdaInstance(
          -1072245480,
            true,
            (Function2) (composer, changed) -> renderContent(CallContentFragment.this, (androidx.compose.runtime.Composer) composer, (Integer) changed)
        )
    );
  }

  @Override
  public void updateState(Function1 updater) {
    // The updater receives the stored uiState, and its result replaces uiState before being
    // published, so two quick updates such as mute then hold build on each other instead of the
    // second undoing the first.
    CallComponentState updated = (CallComponentState) updater.invoke(uiState);
    uiState = updated;
    contentState.setValue(updated);
  }

  @Override
  public void updateDuration(int duration) {
    // Duration has its own holder, so each tick updates a single int and does not go through
    // updateState.
    speakerState.setValue(duration);
  }

  @Override
  public void initView() {}

  // The presenter reports errors through SystemMessage and has no loading or empty state.
  @Override
  public void showError(String errorMessage) {}

  @Override
  public void showEmptyState() {}

  @Override
  public void setLoadingVisible(boolean visible) {}

  @Override
  public void showCommentDialog() {
    // The dialog state is set before the presenter is told that the dialog is open.
    actionState.setValue(new CommentDialogState(true, null, 2, null));
    getPresenter().markCommentDialogOpen();
  }

  public final CallActions getActions() {
    return (CallActions) actions$delegate.getValue();
  }

  public final CallContentPresenter.Params getParams() {
    return (CallContentPresenter.Params) params$delegate.getValue();
  }

  public final CallContentPresenter getPresenter() {
    CallContentPresenter callContentPresenter = presenter;
    if (callContentPresenter != null)
      return callContentPresenter;

    // Throws until Moxy has bound the presenter field, so ControlsListener callbacks fail if they
    // fire before binding.
    Intrinsics.throwUninitializedPropertyAccessException("presenter");
    return null;
  }

  @ProvidePresenter
  public final CallContentPresenter createPresenter() {
    return new CallContentPresenter(getParams());
  }

  public static final class Companion2 {
    public Companion2(DefaultConstructorMarker marker) {
      this();
    }

    public Companion2() {}

    /**
     * Stores params under the key that getParams reads back.
     */
    public final Fragment newInstance(
          CallContentPresenter.Params params) {
      Fragment fragment = new CallContentFragment();
      Bundle args = new Bundle();
      args.putParcelable(
            "args_params", params
          );
      fragment.setArguments(args);
      return fragment;
    }

  }
}
