/*
 * Marks the changelog as shown for the given activity on click; kind 0 and every other kind reach
 * the same ChangelogActivity.markShown call.
 */
package app.livestock;

import android.view.View;

import com.quarinor.recowgnize_livestock.ChangelogActivity;

/**
 * Слушатель клика, вызывающий `markShown` у ChangelogActivity.
 */
public final class ChangelogClickListener implements View.OnClickListener {
    public final int kind;
    public final ChangelogActivity activity;

    public ChangelogClickListener(ChangelogActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ChangelogActivity.markShown(activity);
                break;
            default:
                ChangelogActivity.markShown(activity);
        }
    }
}
