/*
 * Signed request that sends a list of call ids as a single call_ids value, formatted as a JSON
 * array of strings.
 */
package api.request;

import kotlin.TuplesKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class CallIdsRequest extends BaseSignedRequest {
  public CallIdsRequest(String number, String token, List<String> uniqueIds) {
    // Quoted ids are joined with commas inside brackets, so a and b give ["a","b"] and an empty
    // list gives []. A limit of -1 means nothing is truncated.
    super(number, token, kotlin.collections.MapsKt.mapOf(TuplesKt.to("call_ids", "[" + kotlin.collections.CollectionsKt.joinToString(quoteIds(uniqueIds), ",", "", "", -1, "...", null)
        + "]")));
  }

  // Wraps every id in double quotes for the JSON array.
  private static Collection quoteIds(List uniqueIds) {
    Collection collection = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(uniqueIds, 10));
    Iterator iterator = uniqueIds.iterator();
    while (iterator.hasNext()) {
      collection.add("\"" + ((String) iterator.next()) + "\"");
    }
    return collection;
  }
}
