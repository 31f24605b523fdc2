/*
 * Tokenless request carrying the given authCode and the device value android.
 */
package api.request;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class QrAuthRequest extends BaseRequest {
  public QrAuthRequest(String authCode) {
    super(MapsKt.mapOf(TuplesKt.to("authCode", authCode), TuplesKt.to("device", "android")));
  }
}
