/*
 * Sets Authenticator.accountGateway directly on a given instance, so an injector can fill the
 * public field from outside the class.
 */
package com.gartador.sip.core.sync;

import app.account.gateway.AccountRepository;

public abstract class AuthenticatorMembersInjector {

    public static void injectAccountGateway(AuthenticationService.Authenticator instance, AccountRepository accountRepository) {
        instance.accountGateway = accountRepository;
    }
}
