/*
 * Builds the CRM chat API object. get() fetches the ApiGateway, AccountRepository, ChatStore,
 * ChatMessageDao and CrmChatUserDao from their providers, casts each and passes them to the
 * module's provideCrmChatRepository. The value, typed as ChatApi, is returned through
 * Preconditions.checkNotNullFromProvides. Unlike the DAO factories, it has no static provide
 * method, so code outside the provider graph must build the five inputs itself and call the module
 * directly.
 */
package app.data.di;

import app.account.gateway.AccountRepository;
import app.chat.db.ChatMessageDao;
import app.chat.db.ChatStore;
import app.chat.db.CrmChatUserDao;
import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import app.messaging2.ApiGateway;
import app.network.chat.ChatApi;
import com.gartador.sip.data.DataModule;

/**
 * Supplies the CRM chat repository built by DataModule.provideCrmChatRepository over the API
 * gateway, the account repository and the chat, message and chat user DAOs.
 */
public final class CrmRepositoryFactory implements BindingProvider {
    public final DataModule module;
    public final Provider apiGatewayProvider;
    public final Provider accountGatewayProvider;
    public final Provider crmChatDaoProvider;
    public final Provider crmChatMessageDaoProvider;
    public final Provider crmChatUserDaoProvider;

    /**
     * The constructor order matches the parameter order of provideCrmChatRepository, so the
     * providers map one to one onto its parameters. All five are untyped, so a misplaced provider
     * is caught only by the cast in get().
     */
    public CrmRepositoryFactory(DataModule module, Provider apiGatewayProvider, Provider accountGatewayProvider, Provider crmChatDaoProvider, Provider crmChatMessageDaoProvider, Provider crmChatUserDaoProvider) {
        this.module = module;
        this.apiGatewayProvider = apiGatewayProvider;
        this.accountGatewayProvider = accountGatewayProvider;
        this.crmChatDaoProvider = crmChatDaoProvider;
        this.crmChatMessageDaoProvider = crmChatMessageDaoProvider;
        this.crmChatUserDaoProvider = crmChatUserDaoProvider;
    }

    public static CrmRepositoryFactory create(DataModule module, Provider apiGatewayProvider, Provider accountGatewayProvider, Provider crmChatDaoProvider, Provider crmChatMessageDaoProvider, Provider crmChatUserDaoProvider) {
        return new CrmRepositoryFactory(module, apiGatewayProvider, accountGatewayProvider, crmChatDaoProvider, crmChatMessageDaoProvider, crmChatUserDaoProvider);
    }

    @Override
    public ChatApi get() {
        return Preconditions.checkNotNullFromProvides(module.provideCrmChatRepository((ApiGateway) apiGatewayProvider.get(), (AccountRepository) accountGatewayProvider.get(), (ChatStore) crmChatDaoProvider.get(), (ChatMessageDao) crmChatMessageDaoProvider.get(), (CrmChatUserDao) crmChatUserDaoProvider.get()));
    }
}
