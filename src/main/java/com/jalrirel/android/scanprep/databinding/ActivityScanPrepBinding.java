/*
 * Wraps the activity_scan_prep layout, a ConstraintLayout root holding a single required Toolbar.
 * inflate feeds the new view to bind, which either builds the binding or throws when the toolbar
 * is absent.
 */
package com.jalrirel.android.scanprep.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.android.scanprep.R;

public final class ActivityScanPrepBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityScanPrepBinding(@NonNull ConstraintLayout rootView,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScanPrepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScanPrepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_scan_prep, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScanPrepBinding bind(@NonNull View rootView) {
        int id;
        // Only one id is checked, so on a failed lookup id is always R.id.toolbar.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ActivityScanPrepBinding((ConstraintLayout) rootView, toolbar);
        }
        // The message names the toolbar's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
