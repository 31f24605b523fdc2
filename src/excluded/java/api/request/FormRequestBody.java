package api.request;

import Kb.j_2;

import Lb.K_2;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * a(), b() and e() all forward to the body held in body$delegate, which createBody builds.
 */
public abstract class FormRequestBody extends Fc.E_2 {
  public static final Companion Companion = new Companion(null);

  public final Kb.i_2 body$delegate;

  public Map<String, List<String>> getParts() {
    return K_2.h();
  }

  public Map<String, File> getFiles() {
    return K_2.h();
  }

  public abstract Map<String, String> getFields();

  public abstract String getContentString();

  public FormRequestBody() {
    // createBody reads overridable getters, so it must not run before the subclass constructors
    // finish.
    body$delegate = j_2.b(() ->  FormRequestBody.createBody(this));
  }

  // Uses a URL-encoded body unless files are attached, then a multipart form.
  public static final Fc.E_2 createBody(FormRequestBody requestBody) {
    // Only getFiles decides the format, so getParts reaches the body only when a file is attached,
    // unless getContentString adds it.
    if (requestBody.getFiles().isEmpty()) {
      return Fc.E_2.a.c(requestBody.getContentString(), FORM_MEDIA_TYPE);
    } else {
      return requestBody.buildMultipartBody();
    }
  }

  @Override
  public long a() {
    return getBody().a();
  }

  @Override
  public Fc.z_2 b() {
    return getBody().b();
  }

  @Override
  public void e(Yc.e_2 sink) {
    getBody().e(sink);
  }

  public final Fc.E_2 buildMultipartBody() {
    Fc.A_2.a_2 builder = new Fc.A_2.a_2(null, 1, null)
        .e(Fc.A_2.m);
    for (Map.Entry entry : getFields().entrySet()) {
      builder.a((String) entry.getKey(), (String) entry.getValue());
    }
    for (Map.Entry entry : getParts().entrySet()) {
      String key = (String) entry.getKey();
      // Each list value becomes its own part under the same key, for example several users[]
      // parts.
      for (String part : (List<String>) entry.getValue()) {
        builder.a(key, part);
      }
    }
    for (Map.Entry entry : getFiles().entrySet()) {
      String key = (String) entry.getKey();
      File value = (File) entry.getValue();
      Fc.z_2 mediaType = getMimeType(Wb.k_2.k(value));
      builder.b(key, value.getName(),  Fc.E_2.a.b(value, mediaType));
    }
    return builder.d();
  }

  public final Fc.E_2 getBody() {
    return (Fc.E_2)body$delegate.getValue();
  }

  public final Fc.z_2 getMimeType(String extension) {
    // Lowercased with Locale.ROOT so that JPG still matches jpg whatever the default locale is.
    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
    if (mimeType == null) {
      // Unknown extensions fall back to a generic binary type.
      mimeType = "application/octet-stream";
    }
    return Fc.z_2.e.a(mimeType);
  }

  public static final Fc.z_2 FORM_MEDIA_TYPE;

  static {
    Fc.z_2 mediaTypeOrNull = Fc.z_2.e.a(
        "application/x-www-form-urlencoded");


    FORM_MEDIA_TYPE = mediaTypeOrNull;
  }

  public static final int BODY_TYPE_CONST = 8;

  public static final class Companion {
    public Companion(ac.h_2 $constructor_marker) {
      this();
    }

    public Companion() {
    }
  }
}
