/*
 * Turns a scanned link into a QR login. handleDeepLink checks the link's path and past failures,
 * then subscribes to the login service's QR login. On subscribe the view shows its loading state,
 * on completion the home screen becomes the new root, and on error loading is hidden again, which
 * restarts the camera. Links rejected with ApiError go into failedUrls and are ignored afterwards,
 * and every subscription is held in loginDisposables and disposed when the presenter is destroyed.
 */
package com.gartador.sip.ui.screen.login.scanner;

import kotlin.Unit;

import navigation.Router;

import kotlin.jvm.internal.Intrinsics;

import account.auth.LoginService;

import android.net.Uri;

import api.ApiError;

import com.gartador.sip.ZApp;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;

import io.reactivex.rxjava3.kotlin.SubscribersKt;

import io.reactivex.rxjava3.core.Completable;

import analytics.AnalyticsTracker;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import moxy.InjectViewState;

import scannerview.LoginScannerView;

import kotlin.jvm.functions.Function1;

@InjectViewState
public final class LoginScannerPresenter extends BasePresenter<LoginScannerView> {
    /**
     * Supplies the client id and the client-info code sent with each QR login.
     */
    public AnalyticsTracker loginInteractor;
    public LoginService loginGateway;
    public Router router;
    // Links rejected by the API; scanning them again does not retry the login
    public final Set<String> failedUrls = new LinkedHashSet<>();
    /**
     * Holds every login subscription so onDestroy can cancel one that is still running.
     */
    private final CompositeDisposable loginDisposables = new CompositeDisposable();

    public LoginScannerPresenter() {
        ZApp.Companion.getAppComponent().inject(this);
    }

    @Override
    public void onDestroy() {
        // Cancels any login still running before the rest of the teardown.
        this.loginDisposables.dispose();
        super.onDestroy();
    }

    public final void closeScreen() {
        getRouter().exit();
    }

    // Accepts links whose path is /mobile/auth/<token>
    public final void handleDeepLink(final String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        List<String> segments = Uri.parse(url).getPathSegments();
        // Example: the path /mobile/auth/abc splits into mobile, auth and abc, and passes with the
        // token abc. The path /mobile/auth has only two segments and is ignored, as is any link
        // already in failedUrls. Segments after the token are not read.
        if (segments.size() >= 3 && Intrinsics.areEqual(segments.get(0), "mobile") && Intrinsics.areEqual(segments.get(1), "auth") && !this.failedUrls.contains(url)) {
            LoginService loginGateway = getLoginGateway();
            String str = segments.get(2);
            Intrinsics.checkNotNullExpressionValue(str, "get(...)");
            // The STUN host and transport code are sent with the token.
            String deviceId = getLoginInteractor().getClientId();
            int model = getLoginInteractor().getClientInfo().getCode();
            Function1<Disposable, Unit> onSubscribe = disposable -> onScanStarted$lambda$0(this, disposable);
            // Sends the third segment as the token, with the client id and the client-info code;
            // doOnSubscribe shows loading as soon as the request is subscribed.
            Completable login = loginGateway.loginWithQrAuth(str, deviceId, model).doOnSubscribe(disposable -> invokeOnSubscribe(onSubscribe, disposable));
            Intrinsics.checkNotNullExpressionValue(login, "doOnSubscribe(...)");
            // Sets the error and completion handlers; the disposable is kept so onDestroy can
            // cancel it.
            this.loginDisposables.add(SubscribersKt.subscribeBy(login, it -> onLoginError(this, url, it), () -> onLoginComplete(this)));
        }
    }

    public final LoginService getLoginGateway() {
        LoginService loginService = this.loginGateway;
        if (loginService != null) {
            return loginService;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loginGateway");
        return null;
    }

    public final AnalyticsTracker getLoginInteractor() {
        AnalyticsTracker analyticsTracker = this.loginInteractor;
        if (analyticsTracker != null) {
            return analyticsTracker;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loginInteractor");
        return null;
    }

    public final Router getRouter() {
        Router router = this.router;
        if (router != null) {
            return router;
        }
        Intrinsics.throwUninitializedPropertyAccessException("router");
        return null;
    }

    /**
     * Runs on subscribe: setLoadingVisible(true) makes the fragment close its scanner and clear
     * the analyzer.
     */
    public static final Unit onScanStarted$lambda$0(LoginScannerPresenter this$0, Disposable it) {
        this$0.getViewState().setLoadingVisible(true);
        return Unit.INSTANCE;
    }

    /**
     * Adapts the Kotlin function to the consumer that doOnSubscribe expects.
     */
    public static final void invokeOnSubscribe(Function1 callback, Object value) {
        callback.invoke(value);
    }

    public static final Unit onLoginError(LoginScannerPresenter presenter, String url, Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Only an ApiError blocks the URL; any other failure leaves it open to retry on the next
        // scan.
        if (it instanceof ApiError) {
            presenter.failedUrls.add(url);
        }
        // Hiding loading restarts the camera in the fragment, so scanning resumes after any
        // failure.
        presenter.getViewState().setLoadingVisible(false);
        return Unit.INSTANCE;
    }

    public static final Unit onLoginComplete(LoginScannerPresenter presenter) {
        // Opens the home screen as the new root after a successful login.
        presenter.getRouter().newRootScreen(ScreenRouter.INSTANCE.homeScreen());
        return Unit.INSTANCE;
    }
}
