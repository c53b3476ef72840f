// Stands for several library helpers under one short name: static s = ViewBindings.findChildViewById,
// u = ContextCompat.getColor; an instance wraps the activity's androidx.appcompat.app.ActionBar (i0 = setTitle).
package h5;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

public final class a_2 {
    public final ActionBar a;

    public a_2(ActionBar actionBar) {
        a = actionBar;
    }

    public void i0(CharSequence title) {
        a.setTitle(title);
    }

    public static View s(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static int u(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
