/*
 * Binds fragment_select_sensor_shim, a FrameLayout root whose only required child is a
 * FragmentContainerView. inflate passes the inflated root to bind, which returns the binding or
 * throws if that container is missing. The binding holds only the container view, not any fragment
 * inside it.
 */
package com.jalrirel.android.scanprep.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.jalrirel.android.scanprep.R;

public final class FragmentSelectSensorShimBinding {
    /**
     * The container view for select_sensor_in_range_fragment; the binding exposes the view, not
     * the fragment it hosts.
     */
    @NonNull
    public final FragmentContainerView selectSensorInRangeFragment;
    @NonNull
    private final FrameLayout rootView;

    private FragmentSelectSensorShimBinding(@NonNull FrameLayout rootView,
            @NonNull FragmentContainerView selectSensorInRangeFragment) {
        this.rootView = rootView;
        this.selectSensorInRangeFragment = selectSensorInRangeFragment;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectSensorShimBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectSensorShimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_select_sensor_shim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectSensorShimBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single required view, a failure always reports
            // select_sensor_in_range_fragment.
            id = R.id.select_sensor_in_range_fragment;
            FragmentContainerView selectSensorInRangeFragment = ViewBindings.findChildViewById(rootView, id);
            if (selectSensorInRangeFragment == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new FragmentSelectSensorShimBinding((FrameLayout) rootView,
                selectSensorInRangeFragment);
        }
        // Converts the numeric id to its resource name so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
