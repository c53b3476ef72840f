// Stands for com.google.android.material.shape.ShapeAppearanceModel under its short name.
package shape;

public class ShapeAppearanceModel extends com.google.android.material.shape.ShapeAppearanceModel {}
