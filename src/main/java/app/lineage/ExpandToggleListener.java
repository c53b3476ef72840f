package app.lineage;

import android.view.View;

/**
 * Toggles one tree row open or closed. The flag is the state captured when the row was bound.
 */
public final class ExpandToggleListener implements View.OnClickListener {
    public final FamilyTreeAdapter adapter;
    public final int position;
    public final long animalId;
    public final boolean expanded;

    public ExpandToggleListener(FamilyTreeAdapter adapter, int position, long animalId, boolean expanded) {
        this.adapter = adapter;
        this.position = position;
        this.animalId = animalId;
        this.expanded = expanded;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FamilyTreeAdapter familyTreeAdapter = this.adapter;
        // Stores the inverse of the bound state, so the next bind of this mother shows the other
        // state.
        familyTreeAdapter.expandedStates.put((int) this.animalId, !this.expanded);
        familyTreeAdapter.notifyItemChanged(this.position);
    }
}
