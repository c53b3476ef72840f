// Stands for two library helpers under one short name: s = ViewBindings.findChildViewById,
// u = ContextCompat.getColor.
package h5;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

public final class a_2 {
    public static View s(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static int u(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
