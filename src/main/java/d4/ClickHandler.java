package d4;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItem;

import app.health.OptionsMenuHandler;

import com.quarinor.recowgnize_livestock.R;
import com.quarinor.recowgnize_livestock.ui.sales.SalesReportFragment;

/**
 * Sales report clicks: kind 0 is the share FAB, 1 to 3 the acquisition chips All, Bought and Born.
 */
public final class ClickHandler implements View.OnClickListener {
    public final SalesReportFragment fragment;
    public final int kind;

    public ClickHandler(SalesReportFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The FAB shares the report the same way as the menu's share item.
                new OptionsMenuHandler(1, fragment).onMenuItemSelected(
                        new ActionMenuItem(view.getContext(), 0, R.id.action_share_report, 0, 0, null));
                break;
            case 1:
                fragment.setAcquisitionFilter("All");
                break;
            case 2:
                fragment.setAcquisitionFilter("Bought");
                break;
            default:
                fragment.setAcquisitionFilter("Born");
                break;
        }
    }
}
