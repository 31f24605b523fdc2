/*
 * Base for form requests built from a map of string parameters. The same map serves as the
 * multipart fields and as the URL-encoded body. encodeParams joins entries as key=value pairs
 * separated by &. Subclasses change what is sent by overriding getParams, which both getFields and
 * getContentString read on every call.
 */
package api.request;

import kotlin.collections.MapsKt;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public abstract class BaseRequest extends FormRequestBody {
  public final Map params;

  public Map<String, String> getParams() {
    return params;
  }

  @Override
  public Map<String, String> getFields() {
    return getParams();
  }

  @Override
  public String getContentString() {
    return encodeParams(getParams());
  }

  public final String encodeParams(Map paramMap) {
    try {
      StringBuilder builder = new StringBuilder();
      Iterator it = paramMap.entrySet().iterator();
      while (it.hasNext()) {
        Map.Entry entry = (Map.Entry)it.next();
        builder.append((String)entry.getKey());
        builder.append("=");
        // Only values are URL-encoded and keys are appended raw, so {a: "x y"} gives a=x+y&. A
        // null value throws.
        builder.append(URLEncoder.encode((String)entry.getValue(), "UTF-8"));
        builder.append("&");
      }
      // For an empty map this is "", and dropLast still returns "".
      String encoded = builder.toString();
      // Drops the trailing '&'.
      return kotlin.text.StringsKt.dropLast(encoded, 1);
    } catch (Throwable error) {
      throw sneakyThrow(error);
    }
  }

  public BaseRequest(Map map, int i, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
    // Bit 1 of the mask replaces the given map with an empty one.
    this((i & 1) != 0 ? MapsKt.emptyMap() : map);
  }

  public BaseRequest(Map params) {
    this.params = params;
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
