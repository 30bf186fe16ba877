/*
 * Binds the activity_rip_off layout, rooted at a CoordinatorLayout, to typed references: a plain
 * View, a Toolbar, a FrameLayout and a RecyclerView. Both inflate overloads funnel into bind. bind
 * resolves the four ids in a fixed order and stops at the first one that is absent. The resulting
 * object is immutable, and getRoot hands back the root view for use as the activity's content view
 * or for attaching elsewhere.
 */
package com.jalrirel.android.ripoffprotection.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirel.android.ripoffprotection.R;

public final class ActivityRipOffBinding {
    @NonNull
    public final View autoScrollStopper;
    @NonNull
    public final Toolbar collapsingToolbar;
    @NonNull
    public final FrameLayout headerViewFrame;
    @NonNull
    public final RecyclerView sensorsRecycler;
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Private, so every instance passes through bind's checks that all four views exist.
     */
    private ActivityRipOffBinding(@NonNull CoordinatorLayout rootView,
            @NonNull View autoScrollStopper,
            @NonNull Toolbar collapsingToolbar,
            @NonNull FrameLayout headerViewFrame,
            @NonNull RecyclerView sensorsRecycler) {
        this.rootView = rootView;
        this.autoScrollStopper = autoScrollStopper;
        this.collapsingToolbar = collapsingToolbar;
        this.headerViewFrame = headerViewFrame;
        this.sensorsRecycler = sensorsRecycler;
    }

    /**
     * Returns the CoordinatorLayout passed to bind, whether it was attached to a parent or not.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRipOffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on
     * it.
     */
    @NonNull
    public static ActivityRipOffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_rip_off, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRipOffBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id here, so the code after the labeled block can report
        // which view was missing.
        int id;
        // Leaving the labeled block early skips the return and falls through to the exception;
        // finding all four views returns from inside the block.
        missingId: {
            id = R.id.auto_scroll_stopper;
            View autoScrollStopper = ViewBindings.findChildViewById(rootView, id);
            if (autoScrollStopper == null) {
                break missingId;
            }
            id = R.id.collapsing_toolbar;
            Toolbar collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }
            id = R.id.header_view_frame;
            FrameLayout headerViewFrame = ViewBindings.findChildViewById(rootView, id);
            if (headerViewFrame == null) {
                break missingId;
            }
            id = R.id.sensors_recycler;
            RecyclerView sensorsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (sensorsRecycler == null) {
                break missingId;
            }

            // Requires the layout's root to be a CoordinatorLayout; any other type fails the cast
            // with ClassCastException.
            return new ActivityRipOffBinding((CoordinatorLayout) rootView, autoScrollStopper,
                collapsingToolbar, headerViewFrame, sensorsRecycler);
        }
        // For example, a layout lacking header_view_frame passes the first two lookups, breaks on
        // the third, and throws with header_view_frame's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
