// Stands for com.google.android.material.ripple.RippleUtils under its short name.
package ripple;

import android.content.res.ColorStateList;

public class RippleUtils {
    public static ColorStateList sanitizeRippleColor(ColorStateList color) {
        return com.google.android.material.ripple.RippleUtils.sanitizeRippleDrawableColor(color);
    }
}
