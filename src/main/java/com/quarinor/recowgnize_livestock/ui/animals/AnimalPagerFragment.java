/*
 * Hosts a ViewPager2 that pages through the animals whose ids arrive in the arguments, opening at
 * a given position without a scroll animation. onCreate must read the arguments before
 * onCreateView, because startingPos is used there to select the first page.
 */
package com.quarinor.recowgnize_livestock.ui.animals;

import app.health.AnimalPagerAdapter;

import databinding.AnimalPagerBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.quarinor.recowgnize_livestock.R;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

public class AnimalPagerFragment extends Fragment {

    public AnimalPagerBinding binding;
    /**
     * Ids of the animals to page through; null when the fragment has no arguments.
     */
    public long[] animalIds;
    public int startingPos;
    public long categoryId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            animalIds = getArguments().getLongArray("animal_ids");
            // getInt returns 0 for an absent key, so the pager then opens on the first page.
            startingPos = getArguments().getInt("starting_pos");
            categoryId = getArguments().getLong("category_id");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_animal_pager, container, false);

        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.viewPager)));
        } else {
            this.binding = new AnimalPagerBinding((FrameLayout) rootView, viewPager);

            AnimalPagerAdapter adapter = new AnimalPagerAdapter(this, this);
            // The adapter is attached before setCurrentItem, because ViewPager2 ignores a jump
            // while it has no adapter or no items.
            binding.viewPager.setAdapter(adapter);
            // Passing false skips the smooth-scroll animation, so the pager appears already on
            // startingPos.
            binding.viewPager.setCurrentItem(startingPos, false);

            FrameLayout frameLayout = binding.root;
            return frameLayout;
        }
    }
}
