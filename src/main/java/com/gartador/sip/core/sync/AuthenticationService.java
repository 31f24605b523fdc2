/*
 * Lets the system account manager reach an authenticator through a bound service, and deletes the
 * app's stored account record when a device account is removed. onBind returns the binder of one
 * Authenticator, which is created lazily on first bind and whose constructor injects an
 * AccountRepository from the app component. When the system asks whether an account may be
 * removed, the authenticator keeps the base answer. If that answer is a plain yes, it finds the
 * AccountRecord by the account's name and deletes it through an RxJava chain.
 */
package com.gartador.sip.core.sync;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.kotlin.SubscribersKt;
import com.gartador.sip.data.profile.AccountRecord;

import app.account.gateway.AccountRepository;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.gartador.sip.ZApp;

import javax.inject.Inject;

public final class AuthenticationService extends Service {

    /**
     * The Authenticator is built on the first getValue, which comes from onBind through
     * getAuthenticator, not while the service is being constructed, when no base context is
     * attached yet. The default kotlin lazy is synchronized, so only one instance is created.
     */
    public final Lazy authenticator = LazyKt.lazy(() -> createAuthenticator(this));

    public static final class Authenticator extends AbstractAccountAuthenticator {
        @Inject
        public AccountRepository accountGateway;

        public Authenticator(Context context) {
            super(context);
            // accountGateway is filled here, and getAccountGateway throws until it is.
            ZApp.Companion.getAppComponent().inject(this);
        }

        @Override 
        public Bundle addAccount(final AccountAuthenticatorResponse response,
                                 final String accountType, final String authTokenType,
                                 final String[] requiredFeatures, final Bundle options) {
            return null;
        }

        @Override
        public Bundle confirmCredentials(final AccountAuthenticatorResponse response,
                                         final Account account, final Bundle options) {
            return null;
        }

        @Override
        public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            return null;
        }

        @Override
        public Bundle getAccountRemovalAllowed(AccountAuthenticatorResponse response, Account account) throws NetworkErrorException {
            Bundle result = super.getAccountRemovalAllowed(response, account);
            // A KEY_INTENT entry means the system must show an activity before it decides, so the
            // local record is deleted only for a direct true result.
            if (result != null && result.containsKey(AccountManager.KEY_BOOLEAN_RESULT) &&
                    !result.containsKey(AccountManager.KEY_INTENT)) {
                boolean removalAllowed = result.getBoolean(AccountManager.KEY_BOOLEAN_RESULT);
                if (removalAllowed) {
                    deleteAccountRecord(account);
                }
            }
            return result;
        }

        public final void deleteAccountRecord(Account account) {
            // toSingleDefault(true) turns the delete's completion into a value, so lookup and
            // delete form one Single. Nothing is deleted if findByName fails.
            var accountSingle = getAccountGateway().findByName(account.name)
                    .flatMap(it -> (SingleSource) getAccountGateway().delete((AccountRecord) it).toSingleDefault(true));
            // The chain is subscribed here and not returned. Its errors are only printed and its
            // success value is ignored, so the bundle returned to the caller does not depend on
            // the deletion.
            SubscribersKt.subscribeBy(accountSingle, error -> {
                error.printStackTrace();
                return Unit.INSTANCE;
            }, result -> Unit.INSTANCE);
        }

        @Override
        public Bundle getAuthToken(final AccountAuthenticatorResponse response,
                                   final Account account, final String authTokenType, final Bundle options) {
            return null;
        }

        @Override
        public String getAuthTokenLabel(final String authTokenType) {
            return null;
        }

        @Override
        public Bundle hasFeatures(final AccountAuthenticatorResponse response,
                                  final Account account, final String[] features) {
            return null;
        }

        @Override
        public Bundle updateCredentials(final AccountAuthenticatorResponse response,
                                        final Account account, final String authTokenType, final Bundle options) {
            return null;
        }

        public final AccountRepository getAccountGateway() {
            AccountRepository accountRepository = this.accountGateway;
            if (accountRepository != null) {
                return accountRepository;
            }
            // This call always throws, so callers get either a non-null repository or an
            // UninitializedPropertyAccessException. The null return is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("accountGateway");
            return null;
        }
    }

    public static Authenticator createAuthenticator(AuthenticationService service) {
        Authenticator value = new Authenticator(service);
        return value;
    }

    public final Authenticator getAuthenticator() {
        return (Authenticator) authenticator.getValue();
    }

    @Override
    public IBinder onBind(Intent intent) {
        IBinder value = getAuthenticator().getIBinder();
        // checkNotNull throws a NullPointerException instead of handing a null binder to the
        // system.
        Intrinsics.checkNotNull(value);
        return value;
    }
}
