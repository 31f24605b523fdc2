package app.contacts.comments;

import app.account.gateway.AccountRepository;
import app.crm.CrmRepository;
import app.messaging2.ApiGateway;

import com.gartador.sip.ui.screen.comments.comments.ContactCommentsPresenter;

/**
 * Static setters for ContactCommentsPresenter's injected fields; the comments repository is the CRM
 * customer repository the presenter reads the customer from.
 */
public abstract class ContactCommentsPresenterInjector {
    public static void injectCommentsRepository(ContactCommentsPresenter instance, CrmRepository repository) {
        instance.crmCustomerGateway = repository;
    }

    public static void injectApiGateway(ContactCommentsPresenter instance, ApiGateway apiGateway) {
        instance.apiGateway = apiGateway;
    }

    public static void injectAccountRepository(ContactCommentsPresenter instance, AccountRepository accountRepository) {
        instance.accountGateway = accountRepository;
    }
}
