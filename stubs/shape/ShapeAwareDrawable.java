// Stands for com.google.android.material.shape.Shapeable under its short name.
package shape;

import com.google.android.material.shape.Shapeable;

public interface ShapeAwareDrawable extends Shapeable {}
