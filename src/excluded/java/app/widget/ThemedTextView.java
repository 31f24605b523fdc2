/*
 * Text view that applies a line height from its text appearance style whenever a theme boolean
 * allows it, which defaults to true. Construction wraps the context in a theme overlay.
 * applyThemeStyle then checks whether the view's own attributes already resolve one of two
 * dimension attributes, and only when neither does it looks up the text appearance and applies
 * that style's line height. Later setTextAppearance calls repeat the line-height step for the new
 * style. Every TypedArray is recycled before its result is used.
 */
package app.widget;

import adaptivetheme.ThemeAttributes;
import adaptivetheme.ThemeResources;

import overlay.ThemeOverlayWrapper;

import resources.BoolResources;
import resources.StyleableIds;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ThemedTextView extends AppCompatTextView {

    public ThemedTextView(Context context, AttributeSet attrs) {
        // Uses the platform text view style attribute as the default style, so the three-argument
        // constructor does all the work.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public static boolean isThemeOverlayEnabled(Context context) {
        return ThemeAttributes.resolveBoolean(context, BoolResources.THEME_OVERLAY_ENABLED, true);
    }

    public static int getTextAppearanceResId(Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray ta =
                theme.obtainStyledAttributes(attrs, StyleableIds.TEXT_APPEARANCE_ATTRS, defStyleAttr, defStyleRes);
        // -1 means no text appearance was found, and callers test for it.
        int appearanceResId = ta.getResourceId(StyleableIds.TEXT_APPEARANCE_ATTR, -1);
        ta.recycle();
        return appearanceResId;
    }

    // Returns the first attribute that resolves to a non-negative dimension, or -1
    public static int resolveResourceId(Context context, TypedArray ta, int... attrs) {
        int i = 0;
        int result = -1;
        // Stops at the first non-negative value, so 0 counts as found. With attrs {A, B}, where A
        // gives -1 and B gives 24 px, the result is 24. An empty attrs array gives -1.
        while (i < attrs.length && result < 0) {
            result = ThemeResources.getDimensionPixelSize(context, ta, attrs[i], -1);
            i++;
        }
        return result;
    }

    public static boolean hasTextAppearanceAttr(Context context, Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray ta =
                theme.obtainStyledAttributes(attrs, StyleableIds.TEXT_APPEARANCE_ATTRS, defStyleAttr, defStyleRes);

        int resolved = resolveResourceId(
                context,
                ta,
                StyleableIds.TEXT_APPEARANCE_THEME_ATTR,
                StyleableIds.TEXT_APPEARANCE_FALLBACK_ATTR);

        ta.recycle();

        // True when either attribute yields a dimension of 0 or more.
        return -1 != resolved;
    }

    public final void applyLineHeight(Resources.Theme theme, int appearanceResId) {
        int attrs[] = StyleableIds.LINE_HEIGHT_ATTRS;

        TypedArray ta = theme.obtainStyledAttributes(appearanceResId, attrs);

        int lineHeight =
                resolveResourceId(
                        getContext(),
                        ta,
                        StyleableIds.LINE_HEIGHT_ATTR,
                        StyleableIds.LINE_HEIGHT_FALLBACK_ATTR);

        ta.recycle();

        // A negative result means neither line-height attribute is set, and the current line
        // height is left alone.
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        // The line height is applied after the appearance itself and is read from the same style
        // resource.
        super.setTextAppearance(context, resId);
        if (isThemeOverlayEnabled(context)) {
            applyLineHeight(context.getTheme(), resId);
        }
    }

    public final void applyThemeStyle(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context themedContext = getContext();
        if (isThemeOverlayEnabled(themedContext)) {
            Resources.Theme theme = themedContext.getTheme();
            if (!hasTextAppearanceAttr(themedContext, theme, attrs, defStyleAttr, defStyleRes)) {
                int appearanceResId = getTextAppearanceResId(theme, attrs, defStyleAttr, defStyleRes);
                if (appearanceResId != -1) {
                    applyLineHeight(theme, appearanceResId);
                }
            }
        }
    }

    public ThemedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // getContext() later returns the overlay-wrapped context, so applyThemeStyle reads its
        // theme. applyThemeStyle has to follow super because it needs that context.
        super(ThemeOverlayWrapper.wrap(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
        applyThemeStyle(attrs, defStyleAttr, 0);
    }
}
