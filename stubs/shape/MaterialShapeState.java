// Stands for MaterialShapeDrawable's drawable state (private there); nothing the app does reaches it.
package shape;

import android.content.res.ColorStateList;

public class MaterialShapeState {
    public float cornerSize;
    public ColorStateList fillColor;
}
