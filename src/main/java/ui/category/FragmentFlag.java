/*
 * Pairs a MainFragment with a boolean fixed at construction; both fields are public and final.
 */
package ui.category;

import com.quarinor.recowgnize_livestock.ui.main.MainFragment;

public final class FragmentFlag {

    public final boolean enabled;

    public final MainFragment fragment;

    public FragmentFlag(MainFragment fragment, boolean flag) {
        this.fragment = fragment;
        this.enabled = flag;
    }
}
