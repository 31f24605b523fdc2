package app.messaging.ui;

import app.messaging.tasks.MessageNotifier;

import com.gartador.sip.ui.screen.messaging.MessagingActivity;

/**
 * Sets the messaging container's own field; its BaseActivity fields go through BaseActivityInjector.
 */
public final class MessagingActivityInjector {
    public static void injectMessageNotifier(MessagingActivity activity, MessageNotifier notifier) {
        activity.historyManager = notifier;
    }
}
