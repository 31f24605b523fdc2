/*
 * Field injector that stores a MessageRepository in an InsertPushTask's messagingGateway field.
 */
package app.messaging.tasks;

import app.messaging2.MessageRepository;

import com.gartador.sip.core.messaging.InsertPushTask;

public abstract class InsertPushTaskInjector {

    public static void injectMessagingGateway(InsertPushTask insertPushTask, MessageRepository messageRepository) {
        insertPushTask.messagingGateway = messageRepository;
    }

}
