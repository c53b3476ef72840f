// Stands for kotlin.jvm.internal.Intrinsics under its short name (a = areEqual).
package r4;

import kotlin.jvm.internal.Intrinsics;

public class f_2 {
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
