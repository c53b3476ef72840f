// Stands for com.google.android.material.shape.MaterialShapeDrawable with the internals MaterialButton's helper touches.
package shape;

import overlay.ShapeOverlay;

public class MaterialShapeDrawable extends com.google.android.material.shape.MaterialShapeDrawable implements ShapeAwareDrawable {
    public MaterialShapeState shapeState = new MaterialShapeState();
    public Object elevationOverlay;

    public MaterialShapeDrawable(ShapeAppearanceModel model) {
        super(model);
    }

    /**
     * These setters ignore their argument, so the shape model from the constructor stays.
     */
    public void setShapeAppearance(ShapeAppearance appearance) {}

    public void setShapeOverlay(ShapeOverlay overlay) {}

    public void setRippleAlpha(int alpha) {}

    @Override
    public boolean onStateChange(int[] state) {
        return super.onStateChange(state);
    }
}
