/*
 * Wraps the inflated network-issue layout, whose root is a FrameLayout, and keeps a typed
 * reference to its one required text view. Both inflate methods build the view tree and pass it to
 * bind. bind looks the text view up and throws at once if it is absent.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalrirel.two.R;

/// View binding for fragment_network_issue.xml.
public final class FragmentNetworkIssueBinding {
    private final FrameLayout rootView;

    public final AppCompatTextView networkConnectionTextView;

    private FragmentNetworkIssueBinding(FrameLayout rootView, AppCompatTextView networkConnectionTextView) {
        this.rootView = rootView;
        this.networkConnectionTextView = networkConnectionTextView;
    }

    public static FragmentNetworkIssueBinding bind(View view) {
        int id;
        // The labeled block sends a failed lookup to one shared error path. id is set before the
        // search, so after a break it still holds the ID that was not found.
        missingId: {
            id = R.id.network_connection_text_view;
            AppCompatTextView networkConnectionTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (networkConnectionTextView == null) {
                break missingId;
            }

            // The root cast is unchecked, so a layout whose root is not a FrameLayout throws
            // ClassCastException here.
            return new FragmentNetworkIssueBinding((FrameLayout) view, networkConnectionTextView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentNetworkIssueBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentNetworkIssueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the parent supply layout params, but the
        // layout root is returned rather than the parent. A true flag with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.fragment_network_issue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
