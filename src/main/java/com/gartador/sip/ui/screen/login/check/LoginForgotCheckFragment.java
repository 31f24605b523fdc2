/*
 * Code-entry fragment that inflates a view binding, wires the code field and two buttons, and
 * forwards each event to its Moxy presenter. The arguments bundle holds a
 * LoginForgotCheckPresenter.Params. It is read lazily once and then used twice: to build the
 * presenter, and again on confirm together with the typed code. The presenter calls back through
 * setContentVisible to show or hide the logo text and the activity's bottom bar. The binding
 * exists only from createCustomView until onDestroyView, and getBinding throws at any other time.
 */
package com.gartador.sip.ui.screen.login.check;

import app.binding.LoginForgotCheckBinding;

import app.rating.EditTextUtils;

import app.resources.BuildVersion;

import app.ui.base.BackHandler;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import dialog.LayoutFragment;

import forgotview.LoginForgotCheckView;

import view.extensions.ViewUtils;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.gartador.sip.R;

import moxy.presenter.InjectPresenter;

public final class LoginForgotCheckFragment extends LayoutFragment implements LoginForgotCheckView, BackHandler {
   /**
    * Moxy sets this through the generated binder, using the instance from providePresenter. Code
    * reads it through getPresenter.
    */
   @InjectPresenter
   public LoginForgotCheckPresenter presenterForgot;
   /**
    * Null outside the view lifecycle. It is cleared in onDestroyView so the destroyed view tree is
    * not kept alive.
    */
   public LoginForgotCheckBinding binding;
   public final int layoutId;
   public static final int CACHE_LIMIT = 8;
   /**
    * The read is deferred because newInstance calls setArguments only after the constructor has
    * run. After the first getParams the value is cached.
    */
   public final Lazy paramsLazy;
   public static final LoginForgotCheckFragment.Companion Companion = new LoginForgotCheckFragment.Companion((DefaultConstructorMarker)null);

   public LoginForgotCheckFragment() {
      this.layoutId = R.layout.login_forgot_check;
      final LoginForgotCheckFragment fragment = this;
      this.paramsLazy = LazyKt.lazy(() -> readParams(fragment));
   }

   public final LoginForgotCheckPresenter providePresenter() {
      // Called by the Moxy binder. It reads the params, so the arguments must already be set.
      return new LoginForgotCheckPresenter(this.getParams());
   }

   @Override
   public int getLayoutRes() {
      return this.layoutId;
   }

   @Override
   public ScrollView createCustomView(LayoutInflater inflater, ViewGroup container) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Passing false means the root is only returned here, not attached to the container.
      this.binding = LoginForgotCheckBinding.inflate(inflater, container, false);
      ScrollView root = this.binding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
      return root;
   }

   public final LoginForgotCheckBinding getBinding() {
      LoginForgotCheckBinding binding = this.binding;
      if (binding != null) {
         return binding;
      } else {
         // Reached if a listener or presenter callback touches views before createCustomView or
         // after onDestroyView.
         throw new IllegalStateException("view binding is not created");
      }
   }

   @Override
   public void setContentVisible(boolean visible) {
      FrameLayout logoTextLayout = this.getBinding().logoTextLayout;
      Intrinsics.checkNotNullExpressionValue(logoTextLayout, "logoTextLayout");
      // The logo text layout is first set to the requested visibility.
      ViewUtils.setVisible((View)logoTextLayout, visible);
      if (visible) {
         FrameLayout logoLayout = this.getBinding().logoTextLayout;
         Intrinsics.checkNotNullExpressionValue(logoLayout, "logoTextLayout");
         // When showing, the same layout is then passed to setVisibleIf with the
         // R.bool.logoVisible resource, so the resource has the final say.
         boolean logoVisible = this.getResources().getBoolean(R.bool.logoVisible);
         ViewUtils.setVisibleIf((View)logoLayout, logoVisible);
      }

      // The bottom bar belongs to the hosting activity, not this binding. requireActivity throws
      // if the fragment is not attached.
      View bottomLayout = this.requireActivity().findViewById(R.id.flBottom);
      Intrinsics.checkNotNullExpressionValue(bottomLayout, "findViewById(...)");
      ViewUtils.setVisible(bottomLayout, visible);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Dropping the binding here is what makes getBinding throw afterwards.
      this.binding = null;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // Listeners are attached after super.onViewCreated, while the binding exists.
      this.setupListeners();
   }

   private final void setupListeners() {
      // The Boolean that the text-change helper delivers goes to presenter.setLoading, which hides
      // the content when it is true.
      Function1 onLoadingChangedListener = visible -> onLoadingChanged(this, (Boolean) visible);
      EditTextUtils editTextUtils = EditTextUtils.INSTANCE;
      EditText etCode = this.getBinding().etCode;
      Intrinsics.checkNotNullExpressionValue(etCode, "etCode");
      editTextUtils.addTextChangeListener(etCode, onLoadingChangedListener);
      final LoginForgotCheckFragment fragment = this;
      this.getBinding().btnBack.setOnClickListener(view -> onBackClicked(fragment, view));
      // Both clicks go to static helpers that take the captured fragment.
      this.getBinding().btnConfirm.setOnClickListener(view -> onConfirmClicked(fragment, view));
   }

   public static final Unit onLoadingChanged(LoginForgotCheckFragment fragment, boolean visible) {
      // The callback may arrive after the fragment has been detached.
      if (fragment.isAdded()) {
         fragment.getPresenter().setLoading(visible);
      }
      // Returns Unit to satisfy the Function1 contract.
      return Unit.INSTANCE;
   }

   public static final void onBackClicked(LoginForgotCheckFragment fragment, View view) {
      // The presenter's goBack leaves the screen through its router.
      fragment.getPresenter().goBack();
   }

   public static final void onConfirmClicked(LoginForgotCheckFragment fragment, View view) {
      CharSequence text = fragment.getBinding().etCode.getText();
      Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
      // Only an empty field counts as missing: text such as " " passes the check and is sent.
      if (text.length() == 0) {
         fragment.getPresenter().showEmptyCodeError();
         return;
      }
      String code = fragment.getBinding().etCode.getText().toString();
      // Sends the number from the params together with the typed code. The presenter runs
      // verification and account setup.
      fragment.getPresenter().checkCode(fragment.getParams().getNumber(), code);
   }

   public static final LoginForgotCheckPresenter.Params readParams(LoginForgotCheckFragment fragment) {
      Bundle arguments = fragment.getArguments();
      LoginForgotCheckPresenter.Params params = null;
      if (arguments != null) {
         // Typed lookup on newer platforms, checked cast otherwise.
         if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
            params = arguments.getParcelable("args_params", LoginForgotCheckPresenter.Params.class);
         } else {
            Parcelable parcelable = arguments.getParcelable("args_params");
            // On older platforms, a Parcelable of another type leaves params null.
            if (parcelable instanceof LoginForgotCheckPresenter.Params) {
               params = (LoginForgotCheckPresenter.Params) parcelable;
            }
         }
      }
      // Throws when the argument is missing or of the wrong type, so this fragment must be created
      // through newInstance or given the same key.
      Intrinsics.checkNotNull(params);
      return params;
   }

   public final LoginForgotCheckPresenter.Params getParams() {
      return (LoginForgotCheckPresenter.Params)this.paramsLazy.getValue();
   }

   public final LoginForgotCheckPresenter getPresenter() {
      LoginForgotCheckPresenter presenter = this.presenterForgot;
      if (presenter != null) {
         return presenter;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("presenterForgot");
         return null;
      }
   }

   public static final class Companion {
      public final Fragment newInstance(LoginForgotCheckPresenter.Params params) {
         Intrinsics.checkNotNullParameter(params, "params");
         Bundle bundle = new Bundle();
         // Stored under "args_params", the same key that readParams reads.
         bundle.putParcelable("args_params", (Parcelable)params);
         Fragment fragment = new LoginForgotCheckFragment();
         fragment.setArguments(bundle);
         return fragment;
      }

      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
