// Stands for androidx.appcompat.widget.SearchView.OnQueryTextListener under another name.
package widget;

import androidx.appcompat.widget.SearchView;

public interface OnSearchListener extends SearchView.OnQueryTextListener {
    void onSearchQueryChange(String newText);

    boolean onSearchQuerySubmit(String query);

    @Override
    default boolean onQueryTextChange(String newText) {
        onSearchQueryChange(newText);
        return true;
    }

    @Override
    default boolean onQueryTextSubmit(String query) {
        return onSearchQuerySubmit(query);
    }
}
