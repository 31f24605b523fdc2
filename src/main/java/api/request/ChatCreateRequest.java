/*
 * Signed chat-creation request: the base carries name, the users go as a users[] list in getParts
 * and as repeated users[] pairs in the form text, and an avatar file is added only when one is
 * given.
 */
package api.request;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import java.io.File;
import java.util.List;
import java.util.Map;

public final class ChatCreateRequest extends SignedParamsRequest {
  public final List<String> users;
  public final File avatar;

  public ChatCreateRequest(String number, String token, String name, List<String> users, File avatar) {
    super(number, token, MapsKt.mapOf(TuplesKt.to("name", name)));
    this.users = users;
    this.avatar = avatar;
  }

  /**
   * Without an avatar, getFiles returns an empty map.
   */
  public ChatCreateRequest(String number, String token, String name, List<String> users) {
    this(number, token, name, users, null);
  }

  @Override
  public Map<String, List<String>> getParts() {
    return MapsKt.mapOf(TuplesKt.to("users[]", users));
  }

  // An avatar makes the body multipart; without one the users go in the form text.
  @Override
  public Map<String, File> getFiles() {
    return avatar != null ? MapsKt.mapOf(TuplesKt.to("avatar", avatar)) : MapsKt.emptyMap();
  }

  @Override
  public String getContentString() {
    // One users[] pair per user, in list order, after the base content; an empty list leaves the
    // base content unchanged.
    StringBuilder builder = new StringBuilder(super.getContentString());
    for (String user : users) {
      builder.append("&").append(encodeParams(MapsKt.mapOf(TuplesKt.to("users[]", user))));
    }
    return builder.toString();
  }
}
