/*
 * Builds the binding for the main activity layout. inflate creates the view tree and bind finds
 * the navigation view and the included app bar, whose own bind finds the toolbar and FAB. bind
 * casts the root, so the layout's root must be the DrawerLayout itself.
 */
package com.quarinor.recowgnize_livestock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.quarinor.recowgnize_livestock.R;

/**
 * View binding of activity_main: the drawer, the included app bar and the navigation view.
 */
public final class ActivityMainBinding {
    public final DrawerLayout drawerLayout;
    public final AppBarMainBinding appBarMain;
    public final NavigationView navView;

    private ActivityMainBinding(DrawerLayout drawerLayout, AppBarMainBinding appBarMain, NavigationView navView) {
        this.drawerLayout = drawerLayout;
        this.appBarMain = appBarMain;
        this.navView = navView;
    }

    public DrawerLayout getRoot() {
        return drawerLayout;
    }

    /**
     * Inflates with no parent, so the root's layout parameters from the layout file are not
     * applied until it is added somewhere.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false and added by hand, so the call returns the layout's own
        // root, which bind needs to cast, rather than the parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // When attachToParent is true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View view) {
        // If app_bar_main is absent, findViewById gives null and AppBarMainBinding.bind throws
        // when it calls findViewById on it.
        return new ActivityMainBinding((DrawerLayout) view, AppBarMainBinding.bind(view.findViewById(R.id.app_bar_main)),
                view.findViewById(R.id.nav_view));
    }
}
