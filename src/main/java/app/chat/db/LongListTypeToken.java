/*
 * Gson type token for List of Long, used to parse the stored user id JSON.
 */
package app.chat.db;

import java.util.List;

public final class LongListTypeToken extends com.google.gson.reflect.TypeToken<List<? extends Long>> {
}
