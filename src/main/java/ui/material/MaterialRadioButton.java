/*
 * Radio button that applies a Material theme overlay to its context and can tint its button from
 * theme colors. The constructor reads an explicit buttonTint and the useMaterialThemeColors flag.
 * When the view attaches to a window, the theme tint is applied only if the flag is set and no
 * tint is present yet. That tint list is built on first use from colorControlActivated,
 * colorOnSurface and colorSurface, then cached in materialThemeTintList.
 */
package ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class MaterialRadioButton extends AppCompatRadioButton {
  public static final int DEF_STYLE_RES = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;

  /**
   * ColorStateList uses the first state set that matches; getMaterialThemeColorsTintList fills its
   * colors at the same indices.
   */
  public static final int[][] CHECKED_STATES =
      new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
      };

  @Nullable public ColorStateList materialThemeTintList;
  public boolean useMaterialThemeColors;

  public MaterialRadioButton(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, R.attr.radioButtonStyle);
  }

  public MaterialRadioButton(
      @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);
    // Reassigned so attributes resolve against the overlay-wrapped context handed to super, not
    // the caller's context.
    context = getContext();

    TypedArray a =
        ThemeEnforcement.obtainStyledAttributes(
            context, attrs, R.styleable.MaterialRadioButton, defStyleAttr, DEF_STYLE_RES);
    if (a.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
      CompoundButtonCompat.setButtonTintList(
          this,
          MaterialResources.getColorStateList(
              context, a, R.styleable.MaterialRadioButton_buttonTint));
    }

    useMaterialThemeColors =
        a.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
    a.recycle();
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    if (materialThemeTintList == null) {
      final int controlActivatedColor =
          MaterialColors.getColor(this, R.attr.colorControlActivated);
      final int controlNormalColor = MaterialColors.getColor(this, R.attr.colorOnSurface);
      final int controlHighlightColor = MaterialColors.getColor(this, R.attr.colorSurface);
      int numStates = CHECKED_STATES.length;
      int[] colorStates = new int[numStates];
      // layer draws the second color over the surface color at the given alpha: checked and
      // enabled at full strength, unchecked and enabled at 0.54, both disabled states at 0.38.
      colorStates[0] = MaterialColors.layer(controlHighlightColor, controlActivatedColor, 1f);
      colorStates[1] = MaterialColors.layer(controlHighlightColor, controlNormalColor, 0.54f);
      colorStates[2] = MaterialColors.layer(controlHighlightColor, controlNormalColor, 0.38f);
      colorStates[3] = MaterialColors.layer(controlHighlightColor, controlNormalColor, 0.38f);
      materialThemeTintList = new ColorStateList(CHECKED_STATES, colorStates);
    }
    return materialThemeTintList;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Applied at attach time so theme colors resolve from the view's context; a buttonTint set in
    // the constructor is left in place.
    if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    if (useMaterialThemeColors) {
      CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
    } else {
      // Passing null also removes a tint that came from the buttonTint attribute.
      CompoundButtonCompat.setButtonTintList(this, null);
    }
  }
}
