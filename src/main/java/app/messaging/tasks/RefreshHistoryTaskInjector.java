/*
 * Field injectors for RefreshHistoryTask: one stores the AccountRepository as accountGateway and
 * the other stores the MessageRepository as messagingGateway. They are independent and can be
 * called in either order.
 */
package app.messaging.tasks;

import app.account.gateway.AccountRepository;
import app.messaging2.MessageRepository;

import com.gartador.sip.core.messaging.RefreshHistoryTask;

public abstract class RefreshHistoryTaskInjector {

    public static void injectAccountGateway(RefreshHistoryTask refreshHistoryTask, AccountRepository accountRepository) {
        refreshHistoryTask.accountGateway = accountRepository;
    }

    public static void injectMessagingGateway(RefreshHistoryTask refreshHistoryTask, MessageRepository messageRepository) {
        refreshHistoryTask.messagingGateway = messageRepository;
    }

}
