/*
 * Binds a layout whose root is itself a RecyclerView, exposing it through getRoot and the
 * SensorManagementSensorList field. Because the root is the only view, bind does no lookups. It
 * null-checks the view, casts it, and stores the same instance twice.
 */
package com.jalrirel.two.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrirel.two.R;

/// View binding for fragment_sensor_management_list.xml.
public final class FragmentSensorManagementListBinding {
    private final RecyclerView rootView;

    public final RecyclerView SensorManagementSensorList;

    private FragmentSensorManagementListBinding(RecyclerView rootView, RecyclerView sensorManagementSensorList) {
        this.rootView = rootView;
        this.SensorManagementSensorList = sensorManagementSensorList;
    }

    public static FragmentSensorManagementListBinding bind(View view) {
        if (view == null) {
            // Null fails here with the message "rootView" instead of failing at the cast or later.
            throw new NullPointerException("rootView");
        }

        RecyclerView root = (RecyclerView) view;
        // The same view is cast a second time, so root and sensorManagementSensorList are one
        // object. A root that is not a RecyclerView throws ClassCastException on the first cast.
        RecyclerView sensorManagementSensorList = (RecyclerView) view;

        return new FragmentSensorManagementListBinding(root, sensorManagementSensorList);
    }

    public static FragmentSensorManagementListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSensorManagementListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is the RecyclerView itself. A true flag with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_sensor_management_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RecyclerView getRoot() {
        return rootView;
    }
}
