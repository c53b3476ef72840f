// Stands for androidx.appcompat.widget.SearchView.OnCloseListener under its short name; b = onClose.
package n;

import androidx.appcompat.widget.SearchView;

public interface a3_2 extends SearchView.OnCloseListener {
    void b();

    @Override
    default boolean onClose() {
        b();
        return false;
    }
}
