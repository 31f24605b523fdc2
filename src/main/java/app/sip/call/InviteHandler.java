/*
 * Wraps PhoneController.handleInvite as a four-argument Kotlin function object bound to one
 * controller. applyAccounts hands one to each new SipAccount, so that an incoming INVITE reaches
 * the controller.
 */
package app.sip.call;

import kotlin.Unit;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class InviteHandler extends FunctionReferenceImpl implements Function4 {
    public InviteHandler(Object obj) {
        super(4, obj, PhoneController.class, "onInvite", "onInvite(Lcom/gartador/sip/core/phone/PhoneAccount;Ljava/lang/String;ILjava/lang/String;)V", 0);
    }

    @Override
    public Unit invoke(Object sipAccount, Object str, Object num, Object str2) {
        // The untyped arguments are cast in order and the Integer is unboxed; onInvite then
        // rejects a null account or null strings.
        onInvite((SipAccount) sipAccount, (String) str, ((Integer) num).intValue(), (String) str2);
        return Unit.INSTANCE;
    }

    public final void onInvite(SipAccount p0, String p1, int i, String p3) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        Intrinsics.checkNotNullParameter(p3, "p3");
        PhoneController.handleInvite((PhoneController) this.receiver, p0, p1, i, p3);
    }
}
