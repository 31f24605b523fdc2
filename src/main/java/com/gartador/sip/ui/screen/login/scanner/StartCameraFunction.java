/*
 * A Kotlin function reference to LoginScannerFragment.startCamera, bound to one fragment. invoke
 * starts the camera on that receiver and returns Unit, which lets setLoadingVisible restart
 * scanning.
 */
package com.gartador.sip.ui.screen.login.scanner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class StartCameraFunction extends FunctionReferenceImpl implements Function0 {
    public StartCameraFunction(Object $receiver) {
        super(0, $receiver, LoginScannerFragment.class, "startCamera", "startCamera()V", 0);
    }

    @Override
    public Object invoke() {
        callStartCamera();
        return Unit.INSTANCE;
    }

    public final void callStartCamera() {
        LoginScannerFragment.startCamera$lambda$2((LoginScannerFragment) this.receiver);
    }
}
