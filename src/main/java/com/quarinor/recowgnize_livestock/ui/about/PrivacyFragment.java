package com.quarinor.recowgnize_livestock.ui.about;

import android.content.Context;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quarinor.recowgnize_livestock.R;

import androidx.fragment.app.Fragment;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import java.util.Locale;

public class PrivacyFragment extends Fragment {

    public WebView webView;


    // --- Printing Logic ---
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Item id 1 is the id given to menu.add in onCreateOptionsMenu; change both together.
        if (item.getItemId() == 1) {
            printWebView();
            return true;
        }
        return false;
    }

    private void printWebView() {
        // Get a PrintManager instance
        PrintManager printManager = (PrintManager) requireActivity().getSystemService(Context.PRINT_SERVICE);
        String jobName = getString(R.string.app_name) + " " + getString(R.string.title_privacy);

        // Get a print adapter instance
        PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter(jobName);
        // If the print service is unavailable, no job starts, but the item still counts as
        // handled.
        if (printManager != null) {
            // Create a print job with name and adapter instance
            printManager.print(jobName, printAdapter,
                    new PrintAttributes.Builder().build());
        }
    }

    // --- Lifecycle and Setup Methods ---

    @Override
    public final void onResume() {
        super.onResume();
        showFab();
    }

    // --- FAB CONTROL ---
    @Override
    public final void onStop() {
        hideFab();
        super.onStop();
    }

    /**
     * showFab and hideFab make opposite calls on the activity fab; onResume and onStop pair them. Both do
     * nothing when there is no host or no fab view.
     */
    private void showFab() {
        if (getActivity() != null) {
            FloatingActionButton fab = (FloatingActionButton)
                    getActivity().findViewById(R.id.fab);
            if (fab != null) {
                fab.show();
            }
        }
    }

    private void hideFab() {
        if (getActivity() != null) {
            FloatingActionButton fab = (FloatingActionButton)
                    getActivity().findViewById(R.id.fab);
            if (fab != null) {
                fab.hide();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tell the framework that this fragment has an options menu
        if (!hasOptionsMenu()) {
            setHasOptionsMenu(true);
            if (isAdded() && !isHidden()) {
                requireActivity().invalidateOptionsMenu();
            }
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem item = menu.add(0, 1, 0, getString(R.string.print_action_label));
        item.setIcon(android.R.drawable.ic_menu_share);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Initialize the WebView
        webView = new WebView(requireContext());
        // With a plain WebViewClient set, links open inside this WebView instead of being handed
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());

        // --- FORCE DARK MODE LOGIC ---
        // Force dark rendering where the WebView supports it

        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {

            WebSettings settings = webView.getSettings();
            WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON);


        }


        // Only the compat path exists for the strategy setting. An unsupported WebView throws
        // here, just as in the force-dark block.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
            WebSettings settings = webView.getSettings();
            WebSettingsCompat.setForceDarkStrategy(settings,
                    WebSettingsCompat.DARK_STRATEGY_PREFER_WEB_THEME_OVER_USER_AGENT_DARKENING);

        }
        // -----------------------------

        // Determine which HTML file to load based on the device locale

        String lang = Locale.getDefault().getLanguage();
        String pageName;

        if (lang.equals("mas")) {
            pageName = "privacy_policy_mas.html"; // Quarinor
        } else if (lang.equals("sw")) {
            pageName = "privacy_policy_sw.html"; // Kiswahili
        } else if (lang.equals("hi")) {
            pageName = "privacy_policy_hi.html"; // Hindi
        } else if (lang.equals("zh")) {
            pageName = "privacy_policy_zh.html"; // Chinese
        } else if (lang.equals("de")) {
            pageName = "privacy_policy_de.html"; // German
        } else if (lang.equals("pt")) {
            pageName = "privacy_policy_pt.html"; // Portuguese
        } else if (lang.equals("fr")) {
            pageName = "privacy_policy_fr.html"; // French
        } else if (lang.equals("es")) {
            pageName = "privacy_policy_es.html"; // Spanish
        } else if (lang.equals("ru")) {
            pageName = "privacy_policy_ru.html"; // Russian
        } else if (lang.equals("he") || lang.equals("iw")) {
            // Android reports Hebrew under its legacy code "iw".
            pageName = "privacy_policy_he.html"; // Hebrew
        } else {
            // Any language not listed above gets the English page.
            pageName = "privacy_policy.html"; // Default/English
        }

        // Pages are read from the APK assets, so every file name above must exist there or the
        // WebView shows an error page.
        webView.loadUrl("file:///android_asset/" + pageName);

        // Return the WebView as the root view
        return webView;
    }
}
