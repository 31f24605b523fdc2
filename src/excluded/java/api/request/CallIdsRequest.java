package api.request;

import Kb.u_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class CallIdsRequest extends BaseSignedRequest {
  public CallIdsRequest(String number, String token, List<String> uniqueIds) {
    // Joins the quoted ids into an array string, so ids a and b give ["a","b"] and an empty list
    // gives [].
    super(number, token, Lb.J_2.f(u_2.a("call_ids", "[" + Lb.B_2.e0(quoteIds(uniqueIds), ",", null, null, 0, null, null, 62, null)
        + "]")));
  }

  // Wraps every id in double quotes for the JSON array.
  private static Collection quoteIds(List uniqueIds) {
    Collection collection = new ArrayList<>(Lb.u_2.w(uniqueIds, 10));
    Iterator iterator = uniqueIds.iterator();
    while (iterator.hasNext()) {
      collection.add("\"" + ((String) iterator.next()) + "\"");
    }
    return collection;
  }
}
