/*
 * Handles the About screen's two taps: one navigates to the privacy page inside the app, and the
 * other asks the system for a mail app.
 */
package z3;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.Navigation;

import com.quarinor.recowgnize_livestock.R;
import com.quarinor.recowgnize_livestock.ui.about.AboutFragment;

/**
 * About screen: kind 0 opens a mail chooser to write to support, kind 1 opens the privacy page.
 */
public final class AboutClickListener implements View.OnClickListener {
    public final AboutFragment fragment;
    public final int kind;

    public AboutClickListener(AboutFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kind 1 returns early; every other kind is treated as the mail button.
        if (kind == 1) {
            Navigation.findNavController(view).navigate(R.id.nav_privacy);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // A bare mailto: URI with ACTION_SENDTO limits matches to apps that handle mail, while the
        // recipient and subject travel as extras.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.about_mail_subject));
        // startActivity throws ActivityNotFoundException when no app can resolve the chooser, so
        // the catch shows a toast instead of crashing.
        try {
            fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.about_contact_email)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.requireContext(), R.string.about_no_mail_app, Toast.LENGTH_SHORT).show();
        }
    }
}
