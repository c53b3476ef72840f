// Stands for androidx.webkit's WebViewFeatureInternal (a = isSupportedByFramework, b = isSupportedByWebView).
package l2;

import androidx.webkit.internal.WebViewFeatureInternal;

public class b_2 {
    final WebViewFeatureInternal feature;

    b_2(WebViewFeatureInternal feature) {
        this.feature = feature;
    }

    public boolean a() {
        return feature.isSupportedByFramework();
    }

    public boolean b() {
        return feature.isSupportedByWebView();
    }
}
