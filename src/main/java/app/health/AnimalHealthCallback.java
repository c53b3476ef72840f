package app.health;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;
import com.quarinor.recowgnize_livestock.ui.animals.AnimalsFragment;

import java.util.List;

/**
 * Filter chips and pull to refresh of the animals screen; also told when a mass medication is saved.
 */
public final class AnimalHealthCallback implements ChipGroup.OnCheckedStateChangeListener, SwipeRefreshLayout.OnRefreshListener {
    public final AnimalsFragment fragment;

    public AnimalHealthCallback(AnimalsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        // Each chip's tag is its filter value; no chip checked means "All".
        fragment.filter = checkedIds.isEmpty() ? "All" : (String) group.findViewById(checkedIds.get(0)).getTag();
        fragment.refreshAnimalList();
    }

    @Override
    public void onRefresh() {
        fragment.refreshAnimalList();
        fragment.binding.swipeRefresh.setRefreshing(false);
    }
}
