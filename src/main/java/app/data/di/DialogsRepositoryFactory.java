/*
 * Combines two DAO bindings into MessageFlows. get() resolves a MessageDao and a ChatDao from the
 * two providers. provideMessagingRepository then passes them to
 * DataModule.provideMessagingRepository and checks the result through
 * Preconditions.checkNotNullFromProvides. Nothing is cached between calls.
 */
package app.data.di;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import app.messaging.ChatDao;
import app.messaging.MessageDao;
import app.messaging.MessageFlows;
import com.gartador.sip.data.DataModule;

/**
 * Supplies the SMS message flows over the messages and conversations DAOs.
 */
public final class DialogsRepositoryFactory implements BindingProvider {
    public final DataModule module;
    public final Provider messagingDaoProvider;
    public final Provider dialogDaoProvider;

    public DialogsRepositoryFactory(DataModule module, Provider messagingDaoProvider, Provider dialogDaoProvider) {
        this.module = module;
        this.messagingDaoProvider = messagingDaoProvider;
        this.dialogDaoProvider = dialogDaoProvider;
    }

    public static DialogsRepositoryFactory create(DataModule module, Provider messagingDaoProvider, Provider dialogDaoProvider) {
        return new DialogsRepositoryFactory(module, messagingDaoProvider, dialogDaoProvider);
    }

    public static MessageFlows provideMessagingRepository(DataModule module, MessageDao messagingDao, ChatDao dialogDao) {
        return Preconditions.checkNotNullFromProvides(module.provideMessagingRepository(messagingDao, dialogDao));
    }

    @Override
    public MessageFlows get() {
        // Java evaluates arguments left to right, so the MessageDao provider is always queried
        // before the ChatDao provider. A provider bound to the wrong type fails at its cast with
        // ClassCastException.
        return provideMessagingRepository(module, (MessageDao) messagingDaoProvider.get(), (ChatDao) dialogDaoProvider.get());
    }
}
