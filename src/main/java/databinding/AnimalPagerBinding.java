package databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * View binding of fragment_animal_pager, built by AnimalPagerFragment from its own lookup.
 */
public final class AnimalPagerBinding implements ViewBinding {
    public final FrameLayout root;
    public final ViewPager2 viewPager;

    public AnimalPagerBinding(FrameLayout root, ViewPager2 viewPager) {
        this.root = root;
        this.viewPager = viewPager;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
