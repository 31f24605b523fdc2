package account.auth;

import app.account.gateway.AccountRepository;

import app.messaging2.ApiGateway;

import app.resources.ResourceProvider;

import Zb.Function1;

import ac.Intrinsics;

import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.network.reply.AccountInfoReply;
import com.gartador.sip.network.reply.GetTokenReply;
import com.gartador.sip.network.reply.QrAuthReply;

import hb.Completable;
import hb.CompletableSource;
import hb.Single;
import hb.SingleSource;

public final class DefaultLoginService implements LoginService {
    public final AccountRepository accountGateway;
    public final ApiGateway apiGateway;
    public final ResourceProvider resourceHelper;
    public final SipServiceClient phoneClient;

    public DefaultLoginService(AccountRepository accountRepository, ApiGateway apiGateway, ResourceProvider resourceHelper, SipServiceClient phoneClient) {
        Intrinsics.f(accountRepository, "accountGateway");
        Intrinsics.f(apiGateway, "apiGateway");
        Intrinsics.f(resourceHelper, "resourceHelper");
        Intrinsics.f(phoneClient, "phoneClient");
        this.accountGateway = accountRepository;
        this.apiGateway = apiGateway;
        this.resourceHelper = resourceHelper;
        this.phoneClient = phoneClient;
    }

    @Override
    public Completable login(String number, String password, String stun, int i) {
        Intrinsics.f(number, "number");
        Intrinsics.f(password, "password");
        Intrinsics.f(stun, "stun");
        // The stun value becomes the account domain and i its port.
        return loginWithCredentials(number, password, stun, i);
    }

    @Override
    public Completable loginWithQrAuth(String qrAuth, String stun, int i) {
        Intrinsics.f(qrAuth, "qrAuth");
        Intrinsics.f(stun, "stun");
        // The QR code is exchanged for a SIP name and password, and the normal credential flow
        // then runs with those.
        Single singleLookupNumber = this.apiGateway.lookupNumber(qrAuth);
        final Function1 function1 = obj -> DefaultLoginService.loginWithQrAuth$lambda$3(this, stun, i, (QrAuthReply) obj);
        Completable completableL = singleLookupNumber.flatMapCompletable(obj -> DefaultLoginService.loginWithQrAuth$lambda$4(function1, obj));
        Intrinsics.e(completableL, "flatMapCompletable(...)");
        return completableL;
    }

    public final Completable authorizeAndReset(String number, String password, String domain, int port) {
        // Reset and action 1021 follow account creation, so the phone client is reset with the new
        // account already stored.
        Completable completableK = this.accountGateway.create(number, password, domain, port).k(() -> DefaultLoginService.authorizeAndReset$lambda$5(this));
        Intrinsics.c(completableK);
        return completableK;
    }

    public final Completable loginWithCredentials(final String number, final String password, final String domain, final int port) {
        // The steps run strictly in order: confirm the code, fetch with the brand-adjusted number,
        // then store the account. An error at any step fails the returned Completable and skips
        // the later steps.
        Single singleConfirmCode = this.apiGateway.confirmCode(number, password);
        final Function1 function1 = obj -> DefaultLoginService.loginWithCredentials$lambda$0(this, number, password, (AccountInfoReply) obj);
        Single singleK = singleConfirmCode.k(obj -> DefaultLoginService.loginWithCredentials$lambda$1(function1, obj));
        // The token reply's content is unused; only its success lets the account be stored.
        final Function1 function12 = obj -> DefaultLoginService.loginWithCredentials$lambda$2(this, number, password, domain, port, (GetTokenReply) obj);
        Completable completableL = singleK.flatMapCompletable(obj -> DefaultLoginService.loginWithCredentials$lambda$3(function12, obj));
        Intrinsics.e(completableL, "flatMapCompletable(...)");
        return completableL;
    }

    public static final void authorizeAndReset$lambda$5(DefaultLoginService defaultLoginService) {
        // Mask 1 makes reset use its own default for the first argument, so the false passed here
        // is ignored.
        SipServiceClient.reset$default(defaultLoginService.phoneClient, false, 1, null);
        defaultLoginService.phoneClient.sendAction1021();
    }

    /**
     * Number and password come from the caller; the reply supplies only the brand.
     */
    public static final SingleSource loginWithCredentials$lambda$0(DefaultLoginService defaultLoginService, String str, String str2, AccountInfoReply it) {
        Intrinsics.f(it, "it");
        // Accounts of another brand than the app's own use the number with a trailing "@"
        return defaultLoginService.apiGateway.getFileUrl(!Intrinsics.a(it.getBrand(), defaultLoginService.resourceHelper.getString(2131951820)) ? str + "@" : str, str2);
    }

    public static final SingleSource loginWithCredentials$lambda$1(Function1 function1, Object p0) {
        Intrinsics.f(p0, "p0");
        return (SingleSource) function1.invoke(p0);
    }

    public static final CompletableSource loginWithCredentials$lambda$2(DefaultLoginService defaultLoginService, String str, String str2, String str3, int i, GetTokenReply it) {
        Intrinsics.f(it, "it");
        return defaultLoginService.authorizeAndReset(str, str2, str3, i);
    }

    public static final CompletableSource loginWithCredentials$lambda$3(Function1 function1, Object p0) {
        Intrinsics.f(p0, "p0");
        return (CompletableSource) function1.invoke(p0);
    }

    public static final CompletableSource loginWithQrAuth$lambda$3(DefaultLoginService defaultLoginService, String str, int i, QrAuthReply it) {
        Intrinsics.f(it, "it");
        return defaultLoginService.loginWithCredentials(it.getSipName(), it.getPassword(), str, i);
    }

    public static final CompletableSource loginWithQrAuth$lambda$4(Function1 function1, Object p0) {
        Intrinsics.f(p0, "p0");
        return (CompletableSource) function1.invoke(p0);
    }
}
