/*
 * Holds typed references to the vehicle selection layout's recycler of vehicles and its list item
 * for managing vehicles. inflate builds the layout and hands its root to bind. bind returns a
 * binding only if both views are found; otherwise it throws, naming the missing id.
 */
package com.jalrirel.android.vehiclepicker.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirel.android.vehiclepicker.R;
import com.jalrirel.android.views.GenericListItemView;

/**
 * Binding class used to get views from {@code view_vehicle_selection_list.xml}
 */
public final class ViewVehicleSelectionListBinding {
    /**
     * Root passed to bind, cast to LinearLayoutCompat.
     */
    private final LinearLayoutCompat rootView;

    /**
     * {@link GenericListItemView} for managing vehicles.
     */
    public final GenericListItemView manageVehiclesView;

    /**
     * {@link RecyclerView} which shows a list of vehicles.
     */
    public final RecyclerView vehiclesRecycler;

    private ViewVehicleSelectionListBinding(LinearLayoutCompat rootView, GenericListItemView manageVehiclesView, RecyclerView vehiclesRecycler) {
        this.rootView = rootView;
        this.manageVehiclesView = manageVehiclesView;
        this.vehiclesRecycler = vehiclesRecycler;
    }

    /**
     * Inflates detached, so the layout root comes back rather than parent. The root is added to
     * parent afterwards only on request, and parent must then be non-null.
     */
    public static ViewVehicleSelectionListBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                          boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_vehicle_selection_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewVehicleSelectionListBinding bind(View rootView) {
        int id;
        // Two lookups. If the manage item is missing, the recycler is never searched, and id stays
        // R.id.manage_vehicles_view for the message below.
        missingId: {
            id = R.id.manage_vehicles_view;
            GenericListItemView manageVehiclesView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
            if (manageVehiclesView == null) {
                break missingId;
            }

            id = R.id.vehicles_recycler;
            RecyclerView vehiclesRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (vehiclesRecycler == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayoutCompat.
            return new ViewVehicleSelectionListBinding(
                    (LinearLayoutCompat) rootView, manageVehiclesView, vehiclesRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
