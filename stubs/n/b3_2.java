// Stands for androidx.appcompat.widget.SearchView.OnQueryTextListener under its short name: l = text change, s = submit.
package n;

import androidx.appcompat.widget.SearchView;

public interface b3_2 extends SearchView.OnQueryTextListener {
    void l(String newText);

    boolean s(String query);

    @Override
    default boolean onQueryTextChange(String newText) {
        l(newText);
        return true;
    }

    @Override
    default boolean onQueryTextSubmit(String query) {
        return s(query);
    }
}
