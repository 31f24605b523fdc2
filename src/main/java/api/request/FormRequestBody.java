/*
 * Turns a request's fields, repeated parts and files into an OkHttp body. The body is built once,
 * on the first use of contentLength, contentType or writeTo, and reused afterwards. Subclass
 * getters must therefore return their final data by then, because later changes are not seen. With
 * no files, the content string goes out URL-encoded. Otherwise a multipart form carries the fields
 * first, then every part value, then every file.
 */
package api.request;

import kotlin.LazyKt;

import kotlin.collections.MapsKt;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * contentLength(), contentType() and writeTo() all forward to the body held in body$delegate, which createBody builds.
 */
public abstract class FormRequestBody extends okhttp3.RequestBody {
  public static final Companion Companion = new Companion(null);

  /**
   * Holds the lazily built body. Once computed, the same RequestBody instance answers every later
   * call.
   */
  public final kotlin.Lazy body$delegate;

  /**
   * A key may map to several values, and each value becomes its own form part.
   */
  public Map<String, List<String>> getParts() {
    return MapsKt.emptyMap();
  }

  /**
   * A non-empty map makes createBody choose multipart.
   */
  public Map<String, File> getFiles() {
    return MapsKt.emptyMap();
  }

  public abstract Map<String, String> getFields();

  public abstract String getContentString();

  public FormRequestBody() {
    // Building lazily matters because subclass fields are still unset while this constructor runs.
    body$delegate = LazyKt.lazy(() ->  FormRequestBody.createBody(this));
  }

  // Uses a URL-encoded body unless files are attached, then a multipart form.
  public static final okhttp3.RequestBody createBody(FormRequestBody requestBody) {
    if (requestBody.getFiles().isEmpty()) {
      // getContentString is read only on this path, so extras such as UploadAvatarRequest's
      // users[] pairs affect only URL-encoded bodies.
      return okhttp3.RequestBody.Companion.create(requestBody.getContentString(), FORM_MEDIA_TYPE);
    } else {
      return requestBody.buildMultipartBody();
    }
  }

  @Override
  public long contentLength() throws java.io.IOException {
    return getBody().contentLength();
  }

  @Override
  public okhttp3.MediaType contentType() {
    return getBody().contentType();
  }

  @Override
  public void writeTo(okio.BufferedSink sink) throws java.io.IOException {
    getBody().writeTo(sink);
  }

  public final okhttp3.RequestBody buildMultipartBody() {
    okhttp3.MultipartBody.Builder builder = new okhttp3.MultipartBody.Builder()
        .setType(okhttp3.MultipartBody.FORM);
    for (Map.Entry entry : getFields().entrySet()) {
      builder.addFormDataPart((String) entry.getKey(), (String) entry.getValue());
    }
    for (Map.Entry entry : getParts().entrySet()) {
      String key = (String) entry.getKey();
      // Each value becomes a separate part under the same key, so users[] holding 3 and 5 yields
      // two users[] parts.
      for (String part : (List<String>) entry.getValue()) {
        builder.addFormDataPart(key, part);
      }
    }
    for (Map.Entry entry : getFiles().entrySet()) {
      String key = (String) entry.getKey();
      File value = (File) entry.getValue();
      // The media type comes from the file extension. RequestBody.create(File) reads the file from
      // disk when the body is written.
      okhttp3.MediaType mediaType = getMimeType(kotlin.io.FilesKt.getExtension(value));
      builder.addFormDataPart(key, value.getName(),  okhttp3.RequestBody.Companion.create(value, mediaType));
    }
    return builder.build();
  }

  public final okhttp3.RequestBody getBody() {
    return (okhttp3.RequestBody)body$delegate.getValue();
  }

  public final okhttp3.MediaType getMimeType(String extension) {
    // Lower-casing lets JPG match jpg. An extension the map does not know falls back to
    // application/octet-stream.
    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
    if (mimeType == null) {
      mimeType = "application/octet-stream";
    }
    return okhttp3.MediaType.Companion.get(mimeType);
  }

  public static final okhttp3.MediaType FORM_MEDIA_TYPE;

  static {
    okhttp3.MediaType mediaTypeOrNull = okhttp3.MediaType.Companion.get(
        "application/x-www-form-urlencoded");


    FORM_MEDIA_TYPE = mediaTypeOrNull;
  }

  public static final int BODY_TYPE_CONST = 8;

  public static final class Companion {
    public Companion(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
      this();
    }

    public Companion() {
    }
  }
}
