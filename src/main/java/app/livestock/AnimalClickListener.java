/*
 * Forwards a click on a row to the adapter's AnimalActionListener, passing the animal id captured
 * when the row was bound.
 */
package app.livestock;

import android.view.View;

/**
 * Слушатель кликов для элементов списка животных.
 */
public final class AnimalClickListener implements View.OnClickListener {
    public final AnimalAdapter adapter;
    public final long animalId;

    public AnimalClickListener(AnimalAdapter adapter, long animalId) {
        this.adapter = adapter;
        this.animalId = animalId;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read through the adapter when the click happens, so it must be non-null
        // by then.
        adapter.listener.onItemClick(animalId);
    }
}
