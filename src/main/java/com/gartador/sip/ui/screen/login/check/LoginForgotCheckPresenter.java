/*
 * Moxy presenter for the code-entry fragment. It gets its collaborators injected at construction
 * and turns view events into view-state commands or router navigation. checkCode is the main path:
 * it verifies the code through the API gateway, then calls createWithDefaults on the account
 * repository with the number and the reply's password, then opens the home screen. A loading
 * indicator is toggled around verification, and the subscription is added to the injected
 * CompositeDisposable. Failures split in handleError: an ApiError is shown on the view, and any
 * other error becomes a system message followed by leaving the screen.
 */
package com.gartador.sip.ui.screen.login.check;

import app.account.gateway.AccountRepository;
import api.ApiError;
import app.bluetooth.SystemMessage;
import app.messaging2.ApiGateway;

import navigation.Router;

import io.reactivex.rxjava3.kotlin.DisposableKt;
import io.reactivex.rxjava3.kotlin.SubscribersKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import app.resources.ResourceProvider;

import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.network.reply.LostPassCheckCodeReply;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import forgotview.LoginForgotCheckView;



import moxy.InjectViewState;

@InjectViewState
public final class LoginForgotCheckPresenter extends BasePresenter<LoginForgotCheckView> {
   public Router router;
   /**
    * Injected; checkCode adds its subscription here, and getDisposables throws if it was never
    * set.
    */
   public io.reactivex.rxjava3.disposables.CompositeDisposable disposables;
   public ResourceProvider resourceHelper;
   public ApiGateway apiGateway;
   public AccountRepository accountGateway;
   public SystemMessage systemMessage;
   public final LoginForgotCheckPresenter.Params params;

   public LoginForgotCheckPresenter(LoginForgotCheckPresenter.Params params) {
      Intrinsics.checkNotNullParameter(params, "params");
      this.params = params;
      // All public dependency fields are filled here, before the fragment can call any method.
      ZApp.Companion.getAppComponent().inject(this);
   }

   @Override
   public void onFirstViewAttach() {
   }

   public final void setLoading(boolean loading) {
      LoginForgotCheckView viewState = this.getViewState();
      // loading ^ true is !loading, so setLoading(true) hides the content and setLoading(false)
      // shows it.
      viewState.setContentVisible(loading ^ true);
   }

   public final void showEmptyCodeError() {
      LoginForgotCheckView viewState = this.getViewState();
      // The text comes from resources, so the view gets a localized string rather than a key.
      String message = this.getResourceHelper().getString(R.string.login_empty_field_error);
      viewState.showError(message);
   }

   /**
    * Flow: verifyLostPassCode(number, code), then createWithDefaults(number, password from the reply), then navigate to
    * the home screen. A failure at any step ends in handleError.
    */
   public final void checkCode(final String number, final String code) {
      Intrinsics.checkNotNullParameter(number, "number");
      Intrinsics.checkNotNullParameter(code, "code");
      // The chain below is only assembled here; it is subscribed at the end of this method.
      Single exitErrorLabel = this.getApiGateway().verifyLostPassCode(number, code);
      final Function1 showContentAction = disposable -> {
         this.getViewState().setLoadingVisible(true);
         return Unit.INSTANCE;
      };
      // doFinally sits before flatMap. It therefore hides the indicator once verification ends,
      // whether by success, error or dispose, and does not wait for account creation.
      Single loadingSingle = exitErrorLabel
              .doOnSubscribe(o -> showContentAction.invoke(o))
              .doFinally(() -> this.getViewState().setLoadingVisible(false));
      final Function1 requestLogin = reply -> {
         LostPassCheckCodeReply it = (LostPassCheckCodeReply) reply;
         Intrinsics.checkNotNullParameter(it, "it");
         // toSingleDefault(TRUE) only turns completion into a value. onSuccess ignores that value.
         return this.getAccountGateway().createWithDefaults(number, it.getPassword()).toSingleDefault(Boolean.TRUE);
      };
      // Account creation runs only after verification succeeds. A verification error skips it and
      // goes straight to onError.
      Single result = loadingSingle.flatMap(p0 -> {
         Intrinsics.checkNotNullParameter(p0, "p0");
         return (SingleSource) requestLogin.invoke(p0);
      });
      Intrinsics.checkNotNullExpressionValue(result, "flatMap(...)");
      Function1 onError = error -> {
         Intrinsics.checkNotNullParameter(error, "it");
         // Errors from verification and from account creation both reach handleError.
         this.handleError((Throwable) error);
         return Unit.INSTANCE;
      };
      Function1 onSuccess = success -> {
         // The Boolean from toSingleDefault is not read; any success opens the home screen.
         this.getRouter().navigateTo(ScreenRouter.INSTANCE.homeScreen());
         return Unit.INSTANCE;
      };
      // subscribeBy takes onError before onSuccess. Adding the Disposable to the composite lets
      // the owner cancel a pending request.
      DisposableKt.addTo(SubscribersKt.subscribeBy(result, onError, onSuccess), this.getDisposables());
   }

   private final void handleError(Throwable error) {
      // With an ApiError the user stays on the screen and sees the message; any other throwable
      // also exits the screen.
      if (error instanceof ApiError) {
         this.showApiError((ApiError)error);
      } else {
         SystemMessage systemMessage = this.getSystemMessage();
         String message = error.getMessage();
         // When a non-API throwable has no message, the generic data_request_error text is shown.
         if (message == null) {
            message = this.getResourceHelper().getString(R.string.data_request_error);
         }
         systemMessage.show(message);
         // Exits only after the message has been shown.
         this.getRouter().exit();
      }
   }

   public final void showApiError(ApiError error) {
      LoginForgotCheckView viewState = this.getViewState();
      // A non-null comment, for example "Invalid code", is shown as is. A null comment falls back
      // to data_request_error.
      String comment = error.getComment();
      String message = comment;
      if (comment == null) {
         ResourceProvider resourceHelper = this.getResourceHelper();
         message = resourceHelper.getString(R.string.data_request_error);
      }

      viewState.showError(message);
   }

   public final void goBack() {
      // Exits through the router with no request and no state change.
      this.getRouter().exit();
   }

   public final Router getRouter() {
      Router router = this.router;
      if (router != null) {
         return router;
      } else {
         // This call always throws, so the null return below is never reached.
         Intrinsics.throwUninitializedPropertyAccessException("router");
         return null;
      }
   }

   public final io.reactivex.rxjava3.disposables.CompositeDisposable getDisposables() {
      io.reactivex.rxjava3.disposables.CompositeDisposable disposables = this.disposables;
      if (disposables != null) {
         return disposables;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("disposables");
         return null;
      }
   }

   public final ResourceProvider getResourceHelper() {
      ResourceProvider resourceHelper = this.resourceHelper;
      if (resourceHelper != null) {
         return resourceHelper;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("resourceHelper");
         return null;
      }
   }

   public final ApiGateway getApiGateway() {
      ApiGateway apiGateway = this.apiGateway;
      if (apiGateway != null) {
         return apiGateway;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("apiGateway");
         return null;
      }
   }

   public final AccountRepository getAccountGateway() {
      AccountRepository accountGateway = this.accountGateway;
      if (accountGateway != null) {
         return accountGateway;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("accountGateway");
         return null;
      }
   }

   public final SystemMessage getSystemMessage() {
      SystemMessage systemMessage = this.systemMessage;
      if (systemMessage != null) {
         return systemMessage;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("systemMessage");
         return null;
      }
   }

   public static final class Params implements Parcelable {
      public static final Parcelable.Creator<Params> CREATOR = new LoginForgotCheckPresenter.Params.Creator();
      /**
       * Never null, because the constructor checks it.
       */
      public final String number;

      public Params(String number) {
         Intrinsics.checkNotNullParameter(number, "number");
         this.number = number;
      }

      public final String getNumber() {
         return this.number;
      }

      @Override
      public final int describeContents() {
         return 0;
      }

      @Override
      public String toString() {
         return "Params(number=" + this.number + ')';
      }

      @Override
      public int hashCode() {
         // hashCode and equals both depend only on number, so two Params with the same number are
         // equal and hash alike.
         return this.number.hashCode();
      }

      @Override
      public boolean equals(Object other) {
         if (this != other) {
            if (!(other instanceof LoginForgotCheckPresenter.Params)) {
               return false;
            }

            LoginForgotCheckPresenter.Params params = (LoginForgotCheckPresenter.Params)other;
            if (!Intrinsics.areEqual(this.number, params.number)) {
               return false;
            }
         }

         return true;
      }

      @Override
      public final void writeToParcel(Parcel dest, int flags) {
         Intrinsics.checkNotNullParameter(dest, "dest");
         // Writes a single string, which createFromParcel reads back in the same order.
         dest.writeString(this.number);
      }

      public static final class Creator implements android.os.Parcelable.Creator {
         @Override
         public final LoginForgotCheckPresenter.Params createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null string read from the parcel is rejected by the constructor's null check.
            return new LoginForgotCheckPresenter.Params(parcel.readString());
         }

         @Override
         public final LoginForgotCheckPresenter.Params[] newArray(int size) {
            return new LoginForgotCheckPresenter.Params[size];
         }
      }
   }
}
