/*
 * Maps the one data-bound layout, fragment_family_tree, to its generated binding. A static
 * SparseIntArray gives that layout the key 1; b looks the key up, checks the root view's tag,
 * collects the tagged child views and builds FragmentFamilyTreeBindingImpl from them, while a
 * returns a list holding the library's base adapters mapper.
 */
package com.quarinor.recowgnize_livestock;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import databinding.FragmentFamilyTreeBindingImpl;

import java.util.ArrayList;
import java.util.List;

import x0.a_2;
import x0.d_2;

public class DataBinderMapperImpl extends a_2 {

    public static final SparseIntArray layoutIds;

    static {
        SparseIntArray arrayMap = new SparseIntArray(1);
        layoutIds = arrayMap;
        int i = R.layout.fragment_family_tree;
        arrayMap.put(i, 1);
    }

    @Override
    public final List a() {
        ArrayList list = new ArrayList(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    @Override
    public final d_2 b(View view) {
        // The key looked up is fixed; 1 selects the family tree case, and 0 for an absent entry
        // returns null.
        int localizedLayoutId = layoutIds.get(R.layout.fragment_family_tree);
        if (localizedLayoutId <= 0) {
            return null;
        }

        Object tag = view.getTag();
        // An untagged root cannot be matched to a layout variant and is rejected.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }

        switch (localizedLayoutId) {
            case 1: {
                if ("layout/fragment_family_tree_0".equals(tag)) {
                    // Slot 0 holds the root ConstraintLayout, 1 the SwipeRefreshLayout, 2 the
                    // RecyclerView and 3 the LinearLayout, filled by d_2.H using viewsWithIds.
                    Object[] views = new Object[4];
                    d_2.H(view, views, FragmentFamilyTreeBindingImpl.viewsWithIds, true);
                    final FragmentFamilyTreeBindingImpl binding = new FragmentFamilyTreeBindingImpl(view,
                            (LinearLayout) views[3], (RecyclerView) views[2], (SwipeRefreshLayout) views[1]);
                    binding.dirtyFlags = -1L;
                    ((ConstraintLayout) views[0]).setTag(null);
                    // Storing the binding under R.id.dataBinding ties it to the root view.
                    view.setTag(R.id.dataBinding, binding);
                    // dirtyFlags is written under the binding's lock before I() is called.
                    synchronized (binding) {
                        binding.dirtyFlags = 1L;
                    }
                    binding.I();
                    return binding;
                }
                // Any other tag value is reported with the value received.
                throw new IllegalArgumentException("The tag for fragment_family_tree is invalid. Received: " + tag);
            }
        }
        return null;
    }
}
