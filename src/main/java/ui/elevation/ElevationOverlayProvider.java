/*
 * Computes surface colors tinted for elevation. The context constructor reads the enabled flag,
 * the overlay, surface and theme surface colors and the display density from the theme;
 * compositeOverlayIfNeeded alters only colors matching themeSurfaceColor while enabled, delegating
 * to compositeOverlay, which layers overlayColor at an elevation-derived alpha and optionally
 * surfaceColor at a fixed alpha, then restores the input's alpha.
 */
package ui.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;

import app.resources2.ThemeAttrIds;
import attrs.ThemeBooleanReader;
import colors.ColorAlphaUtils;
import db.ThemeColorUtils;

public class ElevationOverlayProvider {

  /**
   * (int) (0.02 * 255) truncates 5.1 to 5, the alpha used for the surfaceColor layer.
   */
  public static final int overlayAlpha = (int) (0.02 * 255);
  public final boolean elevationOverlayEnabled;

  public final int overlayColor;
  public final int themeSurfaceColor;

  public final int surfaceColor;
  public final float displayDensity;

  public ElevationOverlayProvider(Context context) {
    // Theme values are passed to the five-argument constructor in its parameter order: enabled,
    // overlay, surface, theme surface, density.
    this(
        ThemeBooleanReader.resolveBoolean(context, ThemeAttrIds.elevationOverlayEnabled, false),
        ThemeColorUtils.resolveColor(context, ThemeAttrIds.overlayColor, 0),
        ThemeColorUtils.resolveColor(context, ThemeAttrIds.surfaceColor, 0),
        ThemeColorUtils.resolveColor(context, ThemeAttrIds.themeSurfaceColor, 0),
        context.getResources().getDisplayMetrics().density);
  }

  public ElevationOverlayProvider(
      boolean elevationOverlayEnabled,
      int overlayColor,
      int surfaceColor,
      int themeSurfaceColor,
      float displayDensity) {
    this.elevationOverlayEnabled = elevationOverlayEnabled;
    this.overlayColor = overlayColor;
    this.surfaceColor = surfaceColor;
    this.themeSurfaceColor = themeSurfaceColor;
    this.displayDensity = displayDensity;
  }

  @ColorInt
  public int compositeOverlayIfNeeded(@ColorInt int backgroundColor, float elevation) {
    if (elevationOverlayEnabled && isThemeSurfaceColor(backgroundColor)) {
      return compositeOverlay(backgroundColor, elevation);
    }
    return backgroundColor;
  }

  @ColorInt
  public int compositeOverlayWithThemeSurfaceColorIfNeeded(float elevation) {
    return compositeOverlayIfNeeded(themeSurfaceColor, elevation);
  }

  public boolean isElevationOverlayEnabled() {
    return elevationOverlayEnabled;
  }

  /** Composites the elevation overlay on top of the background color. */
  @ColorInt
  public int compositeOverlay(@ColorInt int backgroundColor, float elevation) {
    float overlayAlphaFraction = calculateOverlayAlphaFraction(elevation);
    int backgroundAlpha = Color.alpha(backgroundColor);
    int opaqueBackground = ColorAlphaUtils.withAlpha(backgroundColor, 255);
    int opaqueOverlayColor =
        ThemeColorUtils.layerWithAlpha(opaqueBackground, overlayColor, overlayAlphaFraction);
    // The surfaceColor layer is added only when the elevation gives a nonzero overlay fraction and
    // surfaceColor is not 0.
    if (overlayAlphaFraction > 0f && surfaceColor != 0) {
        int surfaceColorOverlay = ColorAlphaUtils.withAlpha(surfaceColor, overlayAlpha);
        opaqueOverlayColor = ThemeColorUtils.layer(opaqueOverlayColor, surfaceColorOverlay);
    }
    // The opaque blend gets the original background alpha back, so the input's translucency is
    // kept.
    return ColorAlphaUtils.withAlpha(opaqueOverlayColor, backgroundAlpha);
  }

  public float calculateOverlayAlphaFraction(float elevation) {
    if (displayDensity <= 0f || elevation <= 0f) {
      return 0f;
    }

    // The overlay's alpha percentage grows logarithmically with the elevation in dp.
    float dp = elevation / displayDensity;
    // Example: elevation 8 px at density 2 gives 4 dp, log1p(4) ≈ 1.609, 4.5 * 1.609 + 2 ≈ 9.24
    // percent, so 0.0924; reaching the cap of 1 needs an enormous elevation.
    float alphaPercentage = 4.5f * (float) Math.log1p(dp) + 2f;
    return Math.min(alphaPercentage / 100f, 1f);
  }

  public final boolean isThemeSurfaceColor(@ColorInt int color) {
    return ColorAlphaUtils.withAlpha(color, 255) == themeSurfaceColor;
  }
}
