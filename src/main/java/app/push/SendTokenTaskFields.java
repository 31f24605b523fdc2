/*
 * Writes the given ApiGateway and SettingsGateway directly into the fields of a SendTokenTask, one
 * method per dependency.
 */
package app.push;

import app.messaging2.ApiGateway;

import settings.SettingsGateway;

import com.gartador.sip.core.push.SendTokenTask;

public abstract class SendTokenTaskFields {
    public static void injectApiGateway(SendTokenTask task, ApiGateway bus) {
        task.apiGateway = bus;
    }

    public static void injectSipSettings(SendTokenTask task, SettingsGateway settings) {
        task.settings = settings;
    }
}
