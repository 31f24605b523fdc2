/*
 * Wraps PhoneController.handleRegState as a one-argument Kotlin function bound to one controller.
 * applyAccounts passes one to each SipAccount, so registration changes reach the controller's
 * observers.
 */
package app.sip.call;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class RegStateHandler extends FunctionReferenceImpl implements Function1 {
    public RegStateHandler(Object obj) {
        super(1, obj, PhoneController.class, "onRegState", "onRegState(Lcom/gartador/sip/core/phone/PhoneAccount;)V", 0);
    }

    @Override
    public Unit invoke(Object sipAccount) {
        // The untyped argument is cast to SipAccount.
        onRegState((SipAccount) sipAccount);
        return Unit.INSTANCE;
    }

    public final void onRegState(SipAccount p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        PhoneController.handleRegState((PhoneController) this.receiver, p0);
    }
}
