/*
 * Builds and updates a MaterialButton background as a RippleDrawable whose content is an
 * InsetDrawable around a two-layer LayerDrawable (surface at index 0, fill at index 1), with
 * rippleMask as its mask. rebuildBackground creates the whole stack from the current fields;
 * getRippleLayer reaches back into that stack, so applyShapeAppearance and updateStrokeColors
 * change nothing until a rebuild has created rippleDrawable. updateInsets changes the insets and
 * shifts padding by the same amount to keep content in place. Style fields are set by callers and
 * take effect at the next rebuild or update call.
 */
package app.ui.material;

import overlay.ShapeOverlay;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import com.google.android.material.button.MaterialButton;
import com.quarinor.recowgnize_livestock.R;

import app.health.CallbackAdapter;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.ripple.RippleUtils;
import shape.MaterialShapeDrawable;
import shape.MaterialShapeState;
import shape.ShapeAppearance;
import shape.ShapeAppearanceModel;
import shape.ShapeAwareDrawable;

/**
 * Обработчик стилей, внешнего вида и состояний для MaterialButton.
 */
public final class MaterialButtonHelper {

    // --- Состояние Контекста ---
    public final MaterialButton button;
    /**
     * Shape given to every MaterialShapeDrawable built here; applyShapeAppearance uses it when
     * shapeAppearance is null.
     */
    public ShapeAppearanceModel shapeAppearanceModel;
    public ShapeAppearance shapeAppearance;
    /**
     * Optional; applied to each layer only when non-null.
     */
    public ShapeOverlay shapeOverlay;
    public CallbackAdapter elevationOverlay;

    // --- Флаги ---
    public boolean useSurfaceColor = false;
    /**
     * When true, updateInsets and the pre-M branch of applyShapeAppearance skip rebuilding the
     * background.
     */
    public boolean backgroundSet = false;
    public boolean overwriteBackground = false;
    public boolean supportBackgroundTint = true;

    // --- Свойства Стилизации ---
    public PorterDuff.Mode tintMode;
    public ColorStateList tintList;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public int strokeWidth;
    /**
     * Copied as the corner size into the fill and surface layers on each rebuild or stroke update.
     */
    public int cornerRadius;
    public int rippleAlpha;
    /**
     * Passed to the InsetDrawable wrapping both layers; updateInsets sets top and bottom.
     */
    public int insetLeft, insetTop, insetRight, insetBottom;

    // --- Drawables ---
    public MaterialShapeDrawable rippleMask;
    /**
     * Null until the first rebuild, and getRippleLayer returns null while it is.
     */
    public RippleDrawable rippleDrawable;

    public boolean checkable;

    /** Конструктор. */
    public MaterialButtonHelper(
            MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    /** Получает MaterialShapeDrawable слоя. */
    public final MaterialShapeDrawable getRippleLayer(boolean surface) {
        // The casts assume the exact stack built by rebuildBackground; surface=false returns the
        // fill at index 1 and true the surface at index 0.
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            return ((MaterialShapeDrawable)
                    ((LayerDrawable) ((InsetDrawable) rippleDrawable.getDrawable(0)).getDrawable())
                            .getDrawable(!surface ? 1 : 0));
        }
        return null;
    }

    /** Меняет верхний и нижний отступы фона, сдвигая отступы содержимого на ту же разницу. */
    public final void updateInsets(int top, int bottom) {
        // Padding is captured before the rebuild because its setBackground call can replace
        // padding with the new drawable's own.
        int start = button.getPaddingStart();
        int paddingTop = button.getPaddingTop();
        int end = button.getPaddingEnd();
        int paddingBottom = button.getPaddingBottom();
        int prevTop = insetTop;
        int prevBottom = insetBottom;
        insetBottom = bottom;
        insetTop = top;
        if (!backgroundSet) {
            rebuildBackground();
        }
        // Padding moves by the inset change: with paddingTop 20, old insetTop 4 and new top 10,
        // the new top padding is 20 + 10 - 4 = 26.
        button.setPaddingRelative(start, paddingTop + top - prevTop, end, paddingBottom + bottom - prevBottom);
    }

    /** Перестраивает полностью фон кнопки. */
    public final void rebuildBackground() {
        MaterialShapeDrawable fillLayer = new MaterialShapeDrawable(shapeAppearanceModel);

        if (shapeAppearance != null) fillLayer.setShapeAppearance(shapeAppearance);
        if (shapeOverlay != null) fillLayer.setShapeOverlay(shapeOverlay);
        if (elevationOverlay != null) fillLayer.elevationOverlay = elevationOverlay;
        fillLayer.initializeElevationOverlay(button.getContext());
        fillLayer.setTintList(tintList);
        if (tintMode != null) fillLayer.setTintMode(tintMode);

        // The corner radius is written straight into the shape state, and invalidateSelf redraws
        // with it.
        float rippleRadius = cornerRadius;
        ColorStateList color = rippleColor;
        fillLayer.shapeState.cornerSize = rippleRadius;
        fillLayer.invalidateSelf();
        MaterialShapeState s = fillLayer.shapeState;
        // This compares references, so onStateChange runs only when a different ColorStateList
        // object is assigned; rippleColor becomes the fill layer's fill colour.
        if (s.fillColor != color) {
            s.fillColor = color;
            fillLayer.onStateChange(fillLayer.getState());
        }

        MaterialShapeDrawable surfaceLayer = new MaterialShapeDrawable(shapeAppearanceModel);
        if (shapeAppearance != null) surfaceLayer.setShapeAppearance(shapeAppearance);
        if (shapeOverlay != null) surfaceLayer.setShapeOverlay(shapeOverlay);
        surfaceLayer.setTint(Color.TRANSPARENT);

        float rippleRadius2 = cornerRadius;
        // The surface is filled with the theme's colorSurface when useSurfaceColor is set,
        // otherwise transparent.
        int color2 = useSurfaceColor ? MaterialColors.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT;
        surfaceLayer.shapeState.cornerSize = rippleRadius2;
        surfaceLayer.invalidateSelf();
        ColorStateList s2 = ColorStateList.valueOf(color2);
        MaterialShapeState s3 = surfaceLayer.shapeState;
        if (s3.fillColor != s2) {
            s3.fillColor = s2;
            surfaceLayer.onStateChange(surfaceLayer.getState());
        }

        rippleMask = new MaterialShapeDrawable(shapeAppearanceModel);
        if (shapeAppearance != null) rippleMask.setShapeAppearance(shapeAppearance);
        if (shapeOverlay != null) rippleMask.setShapeOverlay(shapeOverlay);
        // The mask's colour does not show; only its shape bounds the ripple.
        rippleMask.setTint(-1);

        // strokeColor, passed through RippleUtils, becomes the ripple colour of the whole
        // background.
        ColorStateList s4 = RippleUtils.sanitizeRippleDrawableColor(strokeColor);
        rippleDrawable = new RippleDrawable(
            s4,
            new InsetDrawable(
                (Drawable)
                    new LayerDrawable(new Drawable[] {surfaceLayer, fillLayer}),
                insetLeft, insetTop, insetRight, insetBottom),
            rippleMask);
        button.setBackground(rippleDrawable);
        // The fill layer gets the ripple alpha and the button's current drawable state, so states
        // such as pressed show at once.
        MaterialShapeDrawable t = getRippleLayer(false);
        if (t != null) {
            t.setRippleAlpha(rippleAlpha);
            t.setState(button.getDrawableState());
        }
    }

    public final void applyShapeAppearance() {
        // Below API 23 with no background set elsewhere, a shape change is done by a full rebuild,
        // and the saved padding is restored afterwards.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !backgroundSet) {
            int start = button.getPaddingStart();
            int paddingTop = button.getPaddingTop();
            int end = button.getPaddingEnd();
            int paddingBottom = button.getPaddingBottom();
            rebuildBackground();
            button.setPaddingRelative(start, paddingTop, end, paddingBottom);
            return;
        }

        // Otherwise the existing layers are updated in place, with shapeAppearance taking
        // precedence over the model.
        MaterialShapeDrawable fill = getRippleLayer(false);
        if (fill != null) {
            if (shapeAppearance != null) fill.setShapeAppearance(shapeAppearance);
            else fill.setShapeAppearanceModel(shapeAppearanceModel);
            if (shapeOverlay != null) fill.setShapeOverlay(shapeOverlay);
        }

        MaterialShapeDrawable surface = getRippleLayer(true);
        if (surface != null) {
            if (shapeAppearance != null) surface.setShapeAppearance(shapeAppearance);
            else surface.setShapeAppearanceModel(shapeAppearanceModel);
            if (shapeOverlay != null) surface.setShapeOverlay(shapeOverlay);
        }

        // RippleDrawable holds the content at layer 0 and the mask after it, so index 2 is used
        // when there are more than two layers and index 1 otherwise; with fewer than two layers
        // nothing is updated.
        ShapeAwareDrawable sh = (ShapeAwareDrawable)
                ((rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1)
                        ? (rippleDrawable.getNumberOfLayers() > 2
                                ? rippleDrawable.getDrawable(2)
                                : rippleDrawable.getDrawable(1))
                        : null);
        if (sh != null) {
            sh.setShapeAppearanceModel(shapeAppearanceModel);
            if (sh instanceof MaterialShapeDrawable) {
                MaterialShapeDrawable h = (MaterialShapeDrawable) sh;
                if (shapeAppearance != null) h.setShapeAppearance(shapeAppearance);
                if (shapeOverlay != null) h.setShapeOverlay(shapeOverlay);
            }
        }
    }

    /**
     * Refreshes corner size and fill colours on the existing layers without rebuilding; the
     * surface is updated only when the fill layer exists.
     */
    public final void updateStrokeColors() {
        MaterialShapeDrawable fill = getRippleLayer(false);
        MaterialShapeDrawable surface = getRippleLayer(true);
        if (fill != null) {
            float radius = cornerRadius;
            ColorStateList colors = rippleColor;
            fill.shapeState.cornerSize = radius;
            fill.invalidateSelf();
            MaterialShapeState s = fill.shapeState;
            // Reference comparison again: onStateChange runs only when rippleColor is a different
            // object from the current fill colour.
            if (s.fillColor != colors) {
                s.fillColor = colors;
                fill.onStateChange(fill.getState());
            }

            if (surface != null) {
                float locationAwareRadius = cornerRadius;
                int color = useSurfaceColor ? MaterialColors.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT;
                surface.shapeState.cornerSize = locationAwareRadius;
                surface.invalidateSelf();
                ColorStateList color2 = ColorStateList.valueOf(color);
                MaterialShapeState locationAwareShapeState = surface.shapeState;
                if (locationAwareShapeState.fillColor != color2) {
                    locationAwareShapeState.fillColor = color2;
                    surface.onStateChange(surface.getState());
                }
            }
        }
    }
}
