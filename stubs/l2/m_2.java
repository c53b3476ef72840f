// Stands for androidx.webkit's WebViewGlueCommunicator compat-converter holder (a = instance, b = its boundary interface).
package l2;

import androidx.webkit.internal.WebViewGlueCommunicator;

public class m_2 {
    public static final m_2 a = new m_2();
    public final Object b = WebViewGlueCommunicator.getFactory().getWebkitToCompatConverter();
}
