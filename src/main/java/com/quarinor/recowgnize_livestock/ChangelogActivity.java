/*
 * Shows a changelog screen that can be left only through its two buttons, because back presses and
 * the back key are consumed and touches outside do not finish it. markShown stores the current
 * version code under changelog_shown_version_code in private preferences, then closes the screen
 * with a fade.
 */
package com.quarinor.recowgnize_livestock;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import app.livestock.ChangelogClickListener;

import androidx.appcompat.app.AppCompatActivity;

public class ChangelogActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_changelog);
        setFinishOnTouchOutside(false);
        final TextView changelogTitle = findViewById(R.id.changelog_title_tv);
        final TextView changelogContent = findViewById(R.id.changelog_content_tv);
        final Button okButton = findViewById(R.id.btn_ok);
        final ImageButton closeButton = findViewById(R.id.btn_close);

        changelogTitle.setText(getString(R.string.changelog_title));
        changelogContent.setText(getString(R.string.changelog_content_text));
        okButton.setText(getString(R.string.changelog_button_ok));

        // Both buttons share one listener class and differ only by the int passed: 0 for OK, 1 for
        // close.
        ChangelogClickListener okClickListener = new ChangelogClickListener(this, 0);
        okButton.setOnClickListener(okClickListener);

        ChangelogClickListener closeClickListener = new ChangelogClickListener(this, 1);
        closeButton.setOnClickListener(closeClickListener);
    }

    /**
     * Left empty so the system back action does nothing.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Consuming KEYCODE_BACK here stops the event before default handling; other keys go to
        // super.
        if (i == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    public static void markShown(ChangelogActivity changelogActivity) {
        SharedPreferences.Editor edit = changelogActivity.getSharedPreferences("recowgnize_changelog_prefs", MODE_PRIVATE).edit();
        edit.putLong("changelog_shown_version_code", getVersionCode(changelogActivity));
        // apply writes in the background, so finish does not wait on disk.
        edit.apply();
        changelogActivity.finish();
        // Zero means no enter animation; the leaving screen fades out.
        changelogActivity.overridePendingTransition(0, R.anim.fade_out);
    }

    public static long getVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // From API 28 the long version code is read; older releases only have the int
            // versionCode field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return packageInfo.getLongVersionCode();
            }
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0L;
        }
    }
}
