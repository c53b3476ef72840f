package com.quarinor.recowgnize_livestock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.livestock.LivestockDatabaseHelper;

/** Launches the app as the launcher does and drives it as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MainActivity activity;

    /** FileProvider caches its roots statically; each test has its own cache folder. */
    @Before
    public void forgetFileProviderRoots() {
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** AppCompat keeps every activity's delegate in a static set that outlives its test; a night-mode change
     *  recreates them all, so forget other tests' activities. */
    @Before
    public void forgetOtherTestsActivities() {
        ReflectionHelpers.<java.util.Collection<?>>getStaticField(androidx.appcompat.app.AppCompatDelegate.class, "sActivityDelegates").clear();
    }

    protected MainActivity launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment the nav host shows now. */
    protected Fragment screen() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps a drawer item. */
    protected void openDrawerItem(int id) {
        activity.findViewById(R.id.nav_view).findViewById(id).performClick();
        idle();
    }

    protected SQLiteDatabase db() {
        return new LivestockDatabaseHelper(activity).getWritableDatabase();
    }

    protected long category(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        return db().insert("categories", null, values);
    }

    protected long animal(long categoryId, String name, String tag, String gender, String acquisitionType, String date) {
        ContentValues values = LivestockDatabaseHelper.animalValues(name, tag, gender, acquisitionType, date, "", null);
        values.put("category_id", categoryId);
        return db().insert("animals", null, values);
    }

    /** Lays the list out on a phone-sized screen and returns its row at the position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Pulls the list down as a user does: the layout spins and calls its refresh listener. */
    protected static void pullToRefresh(SwipeRefreshLayout swipe) {
        swipe.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        idle();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
