// Stands for androidx.webkit's WebViewFeatureInternal constants FORCE_DARK (b) and FORCE_DARK_STRATEGY (c).
package l2;

import androidx.webkit.internal.WebViewFeatureInternal;

public class l_2 {
    public static final b_2 b = new b_2(WebViewFeatureInternal.FORCE_DARK);
    public static final b_2 c = new b_2(WebViewFeatureInternal.FORCE_DARK_STRATEGY);
}
