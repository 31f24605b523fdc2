/*
 * Formats a locale list and a region into the JSON text sent as a device's details value.
 */
package api.request;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public abstract class LocaleFormatter {
  public static final String formatLocales(List<Locale> locales, String region) {
    return buildLocalesJson(locales, region);
  }

  // Builds a JSON object with the first locale, the remaining locales and the region.
  public static final String buildLocalesJson(List<Locale> locales, String region) {
    // Locale.toString gives, for example, en_US. An empty list leaves mainLocale as an empty
    // string.
    String mainPart = "{\"mainLocale\": \"" + (locales.isEmpty() ? (Serializable) "" : kotlin.collections.CollectionsKt.firstOrNull(locales)) + "\",";
    // Every locale after the first is quoted and joined with ", ", so [en_US, de] gives
    // "otherLocales": ["de"]. With one locale or none this gives [].
    String withOthers = mainPart + "\"otherLocales\": [" + (locales.size() > 1
        ? kotlin.collections.CollectionsKt.joinToString(kotlin.collections.CollectionsKt.drop(locales, 1), ", ", "", "", -1, "...",
        locale -> formatLocale((Locale) locale))
        : "") + "],";
    // region is inserted without escaping, and a null region becomes the text null.
    return withOthers + "\"region\": \"" + region + "\"}";
  }

  public static final CharSequence formatLocale(Locale locale) {
    return "\"" + locale + "\"";
  }
}
