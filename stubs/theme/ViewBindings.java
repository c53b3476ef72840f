// Stands for com.google.android.material.color.MaterialColors under another name (resolveColor = getColor).
package theme;

import android.view.View;

import com.google.android.material.color.MaterialColors;

public final class ViewBindings {
    public static int resolveColor(View view, int colorAttributeResId) {
        return MaterialColors.getColor(view, colorAttributeResId);
    }
}
