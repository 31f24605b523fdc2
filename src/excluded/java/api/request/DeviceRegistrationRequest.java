package api.request;

import Kb.u_2;

import Lb.K_2;

import java.util.List;
import java.util.Locale;

public final class DeviceRegistrationRequest extends BaseSignedRequest {
  public DeviceRegistrationRequest(String number, String authToken, String deviceToken, String status, String osVersion, String appVersion, String installationId, List<Locale> locales, String region, String department) {
    // details holds a JSON string built from locales and region. installationId goes out as uuid.
    super(number, authToken, K_2.j(u_2.a("token", deviceToken), u_2.a("status", status), u_2.a("os_version", osVersion), u_2.a("app_version", appVersion), u_2.a("uuid", installationId), u_2.a("details", api.request.LocaleFormatter.formatLocales(locales, region)), u_2.a("department", department)));
  }
}
