package com.quarinor.recowgnize_livestock.ui.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quarinor.recowgnize_livestock.R;

import androidx.fragment.app.Fragment;

import z3.AboutClickListener;
import z3.DeveloperNameClickListener;

import b1.FragmentAboutBinding;

import androidx.viewbinding.ViewBindings;

public class AboutFragment extends Fragment {

    public FragmentAboutBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The returned root is cast to NestedScrollView below, so the root of fragment_about must
        // stay that type or this throws ClassCastException.
        View view = inflater.inflate(R.layout.fragment_about, container, false);

        // Bind the required child views, reporting the first one that is missing
        int missingId = R.id.btn_contact_email;
        MaterialButton btnContactEmail = ViewBindings.findChildViewById(view, R.id.btn_contact_email);
        if (btnContactEmail != null) {
            // missingId moves forward before each lookup, so if text_developer_name is absent the
            // exception names text_developer_name, not the button found before it.
            missingId = R.id.text_developer_name;
            TextView textDeveloperName = ViewBindings.findChildViewById(view, R.id.text_developer_name);
            if (textDeveloperName != null) {
                missingId = R.id.text_privacy_policy;
                TextView textPrivacyPolicy = ViewBindings.findChildViewById(view, R.id.text_privacy_policy);
                if (textPrivacyPolicy != null) {
                    NestedScrollView root = (NestedScrollView) view;
                    binding = new FragmentAboutBinding(root, btnContactEmail, textDeveloperName, textPrivacyPolicy, 11);
                    return root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // --- START: FAB CONTROL FOR ACTIVITY SCOPE ---
        if (getActivity() != null) {
            FloatingActionButton fab = (FloatingActionButton)
                    getActivity().findViewById(R.id.fab);
            if (fab != null) {
                // onViewCreated and onDestroyView make opposite calls on the same activity fab (show here, hide there); both
                // skip quietly when there is no host or no fab view.
                fab.show();
            }
        }
        // --- END: FAB CONTROL FOR ACTIVITY SCOPE ---

        // 1. Contact Email Button Listener
        ((MaterialButton) binding.btnContactEmail).setOnClickListener(new AboutClickListener(this, 0));

        // 2. Developer Name Link Listener
        ((TextView) binding.textDeveloperName).setOnClickListener(new DeveloperNameClickListener());

        // 3. Privacy Policy Link Listener
        ((TextView) binding.textPrivacyPolicy).setOnClickListener(new AboutClickListener(this, 1));

    }

    @Override
    public final void onDestroyView() {
        // --- START: FAB CONTROL FOR ACTIVITY SCOPE ---
        if (getActivity() != null) {
            FloatingActionButton fab = (FloatingActionButton)
                    getActivity().findViewById(R.id.fab);
            if (fab != null) {
                fab.hide();
            }
        }
        // --- END: FAB CONTROL FOR ACTIVITY SCOPE ---
        super.onDestroyView();
        // The listeners in onViewCreated read binding, so it must run after onCreateView; after this line any use of
        // binding throws.
        binding = null;
    }
}
