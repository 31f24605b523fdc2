/*
 * Signed request that registers a device. It sends the push token, status, OS and app versions,
 * installation id as uuid and department. It also sends a details field holding the locales and
 * region as JSON.
 */
package api.request;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import java.util.List;
import java.util.Locale;

public final class DeviceRegistrationRequest extends BaseSignedRequest {
  public DeviceRegistrationRequest(String number, String authToken, String deviceToken, String status, String osVersion, String appVersion, String installationId, List<Locale> locales, String region, String department) {
    // The account token goes out as auth_token, while deviceToken uses the separate key token.
    super(number, authToken, MapsKt.mapOf(TuplesKt.to("token", deviceToken), TuplesKt.to("status", status), TuplesKt.to("os_version", osVersion), TuplesKt.to("app_version", appVersion), TuplesKt.to("uuid", installationId), TuplesKt.to("details", api.request.LocaleFormatter.formatLocales(locales, region)), TuplesKt.to("department", department)));
  }
}
