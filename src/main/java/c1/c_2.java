/*
 * Abstract base whose four fields are read differently by each group of methods: a reads a short
 * from a ByteBuffer held in d, using b as offset and c as limit; the iterator methods treat d as
 * an h4.c_2 with a as cursor, b as the last index and c as a saved copy of map.h; f uses a as a
 * tag key, b as an API level and d as a Class. remove depends on b() passing and on b not being
 * -1, then resets both so the next check still matches.
 */
package c1;

import android.os.Build;
import android.view.View;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

import p3.f_2;

import q0.o0_2;

public abstract class c_2 {
    public int a;
    public int b;
    public int c;
    public Object d;

    public c_2() {
        // Creates the shared f_2.c instance on the first construction; later constructors leave it
        // as it is.
        if (f_2.c == null) {
            f_2.c = new f_2(13);
        }
    }

    public int a(int pos) {
        // Positions at or past c yield 0; otherwise the short is read at absolute index b + pos,
        // so with b = 4 and pos = 2 it reads bytes 6 and 7.
        if (pos < c) {
            return (((ByteBuffer) this.d).getShort(b + pos));
        }
        return 0;
    }

    public void b() {
        h4.c_2 map = (h4.c_2) this.d;
        if (map.h != c) {
            throw new ConcurrentModificationException();
        }
    }

    public void e() {
        while (true) {
            int index = this.a;
            h4.c_2 map = (h4.c_2) this.d;
            // Stops at the first index below map.f whose map.c entry is not negative, or at map.f
            // itself.
            if (index < map.f && map.c[index] < 0) {
                this.a = index + 1;
            } else {
                return;
            }
        }
    }

    public void f(View view, Object value) {
        if (Build.VERSION.SDK_INT >= b) {
            d(view, value);
            return;
        }

        Object currentTagValue;
        if (Build.VERSION.SDK_INT >= b) {
            currentTagValue = c(view);
        } else {
            currentTagValue = view.getTag(a);
            // A tag of the wrong type is treated as absent.
            if (!((Class<?>) d).isInstance(currentTagValue)) {
                currentTagValue = null;
            }
        }

        if (g(currentTagValue, value)) {
            // Before the new value is stored, the view gets a delegate: an existing q0.a_2 is
            // unwrapped to its a field, another platform delegate is wrapped, and a fresh q0.b_2
            // is used when none is set.
            View.AccessibilityDelegate delegate = o0_2.d(view);
            q0.b_2 compatDelegate;
            if (delegate == null) {
                compatDelegate = null;
            } else if (delegate instanceof q0.a_2) {
                compatDelegate = ((q0.a_2) delegate).a;
            } else {
                compatDelegate = new q0.b_2(delegate);
            }

            o0_2.q(view, compatDelegate != null ? compatDelegate : new q0.b_2());
            view.setTag(a, value);
            o0_2.j(view, c);
        }
    }

    public boolean hasNext() {
        return a < ((h4.c_2) d).f;
    }

    public void remove() {
        h4.c_2 map = (h4.c_2) this.d;
        b();
        // b is -1 after a previous remove, so a second remove without next fails.
        if (b == -1) {
            throw new IllegalStateException("Call next() before removing element from the iterator.");
        }
        map.b();
        map.k(b);
        b = -1;
        // Re-reading map.h keeps this iterator's own removal from tripping the check in b.
        c = map.h;
    }

    public abstract Object c(View v);

    public abstract void d(View v, Object tag);

    public abstract boolean g(Object tag, Object newTag);

    /**
     * Leaves every field at its default and skips the f_2.c setup.
     */
    public c_2(int i) {}
}
