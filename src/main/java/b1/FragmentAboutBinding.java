/*
 * Holds the about screen's root scroll view and three of its views, all set by the caller.
 */
package b1;

import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * View binding of fragment_about.
 */
public final class FragmentAboutBinding {
    public final NestedScrollView rootView;
    /**
     * Typed only as View, so using anything beyond View's own methods needs a cast.
     */
    public final View btnContactEmail;
    public final View textDeveloperName;
    public final View textPrivacyPolicy;
    public final int kind;

    public FragmentAboutBinding(NestedScrollView rootView, View btnContactEmail, View textDeveloperName, View textPrivacyPolicy, int kind) {
        this.rootView = rootView;
        this.btnContactEmail = btnContactEmail;
        this.textDeveloperName = textDeveloperName;
        this.textPrivacyPolicy = textPrivacyPolicy;
        this.kind = kind;
    }

    /**
     * Returns the scroll view as the screen's root.
     */
    public final NestedScrollView getRoot() {
        return rootView;
    }
}
