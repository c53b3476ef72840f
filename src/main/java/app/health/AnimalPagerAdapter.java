package app.health;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.quarinor.recowgnize_livestock.ui.animals.AnimalDetailFragment;
import com.quarinor.recowgnize_livestock.ui.animals.AnimalPagerFragment;

/**
 * One AnimalDetailFragment page per id of the pager's animalIds, each given animal_id and
 * category_id.
 */
public final class AnimalPagerAdapter extends FragmentStateAdapter {
    public final AnimalPagerFragment pager;

    public AnimalPagerAdapter(Fragment host, AnimalPagerFragment pager) {
        super(host);
        this.pager = pager;
    }

    @Override
    public Fragment createFragment(int position) {
        Bundle args = new Bundle();
        args.putLong("animal_id", pager.animalIds[position]);
        args.putLong("category_id", pager.categoryId);
        AnimalDetailFragment page = new AnimalDetailFragment();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getItemCount() {
        // Without ids the pager shows no page.
        return pager.animalIds == null ? 0 : pager.animalIds.length;
    }
}
