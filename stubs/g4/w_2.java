// Stands for androidx.webkit.WebViewFeature under its short name (I = isFeatureSupported).
package g4;

import androidx.webkit.WebViewFeature;

public class w_2 {
    public static boolean I(String feature) {
        return WebViewFeature.isFeatureSupported(feature);
    }
}
