// Stands for androidx.fragment's FragmentManager internals (package-private there); nothing the app does reaches it.
package fragment;

import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class FragmentManagerImpl {
    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable("FragmentManager", level);
    }

    public void dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {}

    public boolean dispatchOptionsItemSelected(MenuItem item) { return false; }

    public void dispatchPrepareOptionsMenu() {}
}
