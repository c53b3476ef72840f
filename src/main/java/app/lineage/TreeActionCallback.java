/*
 * Bundles the adapter, a row's holder and its category id, handed by FamilyTreeAdapter to that
 * row's OffspringAdapter.
 */
package app.lineage;

public final class TreeActionCallback {
    public final FamilyTreeAdapter adapter;
    public final long categoryId;
    public final FamilyTreeViewHolder holder;

    public TreeActionCallback(FamilyTreeAdapter adapter, FamilyTreeViewHolder holder, long categoryId) {
        this.adapter = adapter;
        this.holder = holder;
        this.categoryId = categoryId;
    }
}
