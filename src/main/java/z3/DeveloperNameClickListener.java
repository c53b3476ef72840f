package z3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * About screen: the developer's name opens the developer's page in the browser.
 */
public final class DeveloperNameClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/")));
    }
}
