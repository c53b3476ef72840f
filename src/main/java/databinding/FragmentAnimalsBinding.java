/*
 * Inflates the animals layout, used for both the animals and the sold animals screens, and looks
 * up its views once, when the binding is built. Callers get an instance only through inflate,
 * which never attaches the layout to the parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.quarinor.recowgnize_livestock.R;

/** View binding of fragment_animals (the animals and the sold animals screens). */
public final class FragmentAnimalsBinding {
    public final LinearLayout root;
    public final SearchView searchView;
    public final ChipGroup filterChips;
    public final MaterialCardView actionCard;
    public final MaterialCardView infoCard;
    public final TextView totalText;
    public final TextView summaryText;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView animalList;
    public final LinearLayout emptyState;

    /**
     * Private, so root is always a layout that inflate has just created.
     */
    private FragmentAnimalsBinding(LinearLayout root) {
        this.root = root;
        // Each lookup gives null when the id is absent from the layout; nothing here checks for
        // it.
        searchView = root.findViewById(R.id.search_view);
        filterChips = root.findViewById(R.id.filter_chips);
        actionCard = root.findViewById(R.id.action_card);
        infoCard = root.findViewById(R.id.info_card);
        totalText = root.findViewById(R.id.total_text);
        summaryText = root.findViewById(R.id.summary_text);
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        animalList = root.findViewById(R.id.animal_list);
        emptyState = root.findViewById(R.id.empty_state);
    }

    public static FragmentAnimalsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false the parent only supplies layout parameters; the cast requires
        // the layout's root to be a LinearLayout.
        return new FragmentAnimalsBinding((LinearLayout) inflater.inflate(R.layout.fragment_animals, parent, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
