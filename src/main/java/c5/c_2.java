/*
 * Holds one value in a volatile field reached through an atomic updater, storing null as the
 * shared d5.a_2.b marker, which a turns back into null. b skips values equal to the current one
 * and uses c, under the object lock, as a sequence counter where an odd number means an update
 * pass is running.
 */
package c5;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.internal.Intrinsics;

public final class c_2 extends d5.a_2 implements a_2 {
    private volatile Object _state$volatile;

    public int c;
    public static final AtomicReferenceFieldUpdater d = AtomicReferenceFieldUpdater
            .newUpdater(c_2.class, Object.class, "_state$volatile");

    public c_2(final Object value) {
        super();
        this._state$volatile = value;
    }

    public final Object a() {
        final Object state = d.get(this);
        return state == d5.a_2.b ? null : state;
    }

    public final void b(Object value) {
        if (value == null) {
            value = d5.a_2.b;
        }

        int curSequence;
        synchronized (this) {
            AtomicReferenceFieldUpdater updater = c_2.d;
            if (Intrinsics.areEqual(updater.get(this), value)) {
                return;
            }

            updater.set(this, value);
            curSequence = this.c;
            // an odd sequence means another update is in progress
            if ((curSequence & 1) != 0) {
                // Adding 2 keeps c odd while showing the running pass that the value changed
                // again; for example 3 becomes 5.
                curSequence += 2;
                this.c = curSequence;
                return;
            }
            curSequence++;
            this.c = curSequence;
        }

        // The caller that made c odd loops until no other update bumped c since its last look,
        // then makes it even; for example it holds 3, sees 5, adopts 5, then sets 6.
        while (true) {
            synchronized (this) {
                int current = this.c;
                if (current == curSequence) {
                    curSequence++;
                    this.c = curSequence;
                    return;
                }
                curSequence = current;
            }
        }
    }
}
