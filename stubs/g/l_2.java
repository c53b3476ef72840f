// Stands for androidx.appcompat.app.AppCompatActivity under its short name.
package g;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

public class l_2 extends AppCompatActivity {
    /** Stands for androidx.core.view.MenuProvider (core 1.7), which this AppCompat's core lacks. */
    public interface MenuProvider {
        void onCreateMenu(Menu menu, MenuInflater menuInflater);

        boolean onMenuItemSelected(MenuItem menuItem);

        default void onPrepareMenu(Menu menu) {
        }
    }

    public final ArrayList<MenuProvider> menuProviders = new ArrayList<>();

    /** addMenuProvider(provider, owner): the provider's items show until owner is destroyed. */
    public final void g(MenuProvider provider, LifecycleOwner owner) {
        menuProviders.add(provider);
        invalidateOptionsMenu();
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                menuProviders.remove(provider);
                invalidateOptionsMenu();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The loop runs over a copy, so a provider that adds or removes providers during its
        // callback does not throw ConcurrentModificationException.
        for (MenuProvider provider : new ArrayList<>(menuProviders)) provider.onCreateMenu(menu, getMenuInflater());
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean show = super.onPrepareOptionsMenu(menu);
        for (MenuProvider provider : new ArrayList<>(menuProviders)) provider.onPrepareMenu(menu);
        return show;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The activity and its fragments see the item first; then providers are asked in the order
        // they were added, and the first true stops the loop.
        if (super.onOptionsItemSelected(item)) return true;
        for (MenuProvider provider : new ArrayList<>(menuProviders)) {
            if (provider.onMenuItemSelected(item)) return true;
        }
        return false;
    }
}
