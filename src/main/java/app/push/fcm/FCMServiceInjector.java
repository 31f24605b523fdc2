package app.push.fcm;

import app.push.PushMessageHandler;

import com.gartador.sip.core.push.fcm.FCMService;

/**
 * Sets the FCM service's one injected field, the push router.
 */
public abstract class FCMServiceInjector {

    public static void injectPushMessageHandler(FCMService service, PushMessageHandler value) {
        service.pushHandler = value;
    }
}
