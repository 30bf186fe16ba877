/*
 * Wraps the inflated vehicle picker layout and exposes its five child views as final fields, so
 * callers reach them without doing their own lookups. Callers get an instance from one of the
 * inflate methods, which inflate the layout and pass its root to bind, or they call bind directly
 * on a view that is already inflated. bind looks up each child in a fixed order. It either builds
 * the binding or throws, naming the first id it could not find. getRoot returns the root scroll
 * view.
 */
package com.jalrirel.android.vehiclepicker.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.jalrirel.android.vehiclepicker.R;
import com.jalrirel.android.vehiclepicker.internal.EditingVehicleView;
import com.jalrirel.android.vehiclepicker.internal.VehicleManagementListView;
import com.jalrirel.android.vehiclepicker.internal.VehicleSelectionListView;
import com.jalrirel.android.views.LoadingView;
import com.jalrirel.android.views.NetworkErrorView;

/**
 * FragmentVehiclePickerBinding class to hold references to the views contained in the {@code fragment_vehicle_picker.xml} file.
 */
public final class FragmentVehiclePickerBinding {
    /**
     * Root of the layout, kept as the NestedScrollView that bind cast it to and exposed only
     * through getRoot.
     */
    private final NestedScrollView rootView;

    /**
     * Represents the view for editing a selected vehicle.
     */
    public final EditingVehicleView editingVehicleView;

    /**
     * Represents the view that is shown while loading.
     */
    public final LoadingView loadingView;

    /**
     * Represents the view that is shown on a network error.
     */
    public final NetworkErrorView networkErrorView;

    /**
     * Represents the view shown when managing vehicles.
     */
    public final VehicleManagementListView vehicleManagementListView;

    /**
     * Represents the view which shows a list of selectable vehicles.
     */
    public final VehicleSelectionListView vehicleSelectionListView;

    /**
     * Private, so instances come only from bind, which passes a non-null view for every field.
     */
    private FragmentVehiclePickerBinding(NestedScrollView rootView, EditingVehicleView editingVehicleView, LoadingView loadingView, NetworkErrorView networkErrorView, VehicleManagementListView vehicleManagementListView, VehicleSelectionListView vehicleSelectionListView) {
        this.rootView = rootView;
        this.editingVehicleView = editingVehicleView;
        this.loadingView = loadingView;
        this.networkErrorView = networkErrorView;
        this.vehicleManagementListView = vehicleManagementListView;
        this.vehicleSelectionListView = vehicleSelectionListView;
    }

    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * With no parent, nothing is attached and the layout_ attributes on the layout's root element
     * are not resolved against any container.
     */
    public static FragmentVehiclePickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets attachToRoot false even when attaching, so it returns the layout root
     * rather than the parent. Passing parent still lets the root's layout params be built for that
     * parent's type. parent must not be null when attachToParent is true, since addView is then
     * called on it.
     */
    public static FragmentVehiclePickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_vehicle_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a NestedScrollView, or the cast before the return throws ClassCastException
     * after all lookups have succeeded.
     */
    public static FragmentVehiclePickerBinding bind(View rootView) {
        // Holds the id being looked up, so after a break it names the view that was missing.
        int id;
        // Any failed lookup breaks out of this labelled block to the error path. The return inside
        // it runs only when all five lookups succeed.
        missingId: {
            id = R.id.editing_vehicle_view;
            // findChildViewById searches the views under rootView and returns null when no view
            // has the id.
            EditingVehicleView editingVehicleView = (EditingVehicleView) ViewBindings.findChildViewById(rootView, id);
            if (editingVehicleView == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.network_error_view;
            NetworkErrorView networkErrorView = (NetworkErrorView) ViewBindings.findChildViewById(rootView, id);
            if (networkErrorView == null) {
                break missingId;
            }

            id = R.id.vehicle_management_list_view;
            VehicleManagementListView vehicleManagementListView = (VehicleManagementListView) ViewBindings.findChildViewById(rootView, id);
            if (vehicleManagementListView == null) {
                break missingId;
            }

            id = R.id.vehicle_selection_list_view;
            VehicleSelectionListView vehicleSelectionListView = (VehicleSelectionListView) ViewBindings.findChildViewById(rootView, id);
            if (vehicleSelectionListView == null) {
                break missingId;
            }

            return new FragmentVehiclePickerBinding((NestedScrollView) rootView, editingVehicleView, loadingView, networkErrorView, vehicleManagementListView, vehicleSelectionListView);
        }
        // For example, if the editing view is found but the loading view is not, id still holds
        // R.id.loading_view here and the message ends with its resource name, id/loading_view.
        // Later lookups never run, so only the first missing view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
