/*
 * Signed request for one chat's messages; getParams adds chatId to the base parameters, plus from
 * and limit when set.
 */
package api.request;

import kotlin.collections.MapsKt;

import java.util.Map;

public final class MessageListRequest extends SignedParamsRequest {
  public final String chatId;
  public final String from;
  public final String limit;

  public MessageListRequest(String number, String token, String chatId, String from, String limit) {
    super(number, token, null, 4, null);
    this.chatId = chatId;
    this.from = from;
    this.limit = limit;
  }

  @Override
  public Map getParams() {
    // A new mutable copy, so the base request's own map is left as it was.
    Map params = MapsKt.toMutableMap(super.getParams());
    params.put("chatId", chatId);
    // from and limit are sent only when given.
    if (from != null) {
      params.put("from", from);
    }
    if (limit != null) {
      params.put("limit", limit);
    }
    return params;
  }
}
