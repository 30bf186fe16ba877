/*
 * Holds typed references to the four child views of the vehicle editing layout: the back, delete
 * and make/model/year edit buttons, plus the list item that shows the vehicle. inflate builds the
 * layout and passes its root to bind. bind finds each child in order and either returns a binding
 * with every field set or throws, naming the first missing id.
 */
package com.jalrirel.android.vehiclepicker.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.jalrirel.android.vehiclepicker.R;
import com.jalrirel.android.views.GenericListItemView;

/**
 * ViewEditingVehicleBinding class to hold references to the views contained in the
 * {@code view_editing_vehicle.xml} file.
 */
public final class ViewEditingVehicleBinding {
    /**
     * Root passed to bind, cast to LinearLayoutCompat.
     */
    private final LinearLayoutCompat rootView;

    /**
     * Represents the back button shown when editing a selected vehicle.
     */
    public final Button backButton;

    /**
     * Represents the delete button shown when editing a selected vehicle.
     */
    public final Button deleteButton;

    /**
     * Represents the button for editing make, model and year, shown when editing a selected vehicle.
     */
    public final Button editMmyButton;

    /**
     * Represents the display for the vehicle being edited.
     */
    public final GenericListItemView vehicleView;

    /**
     * Private, so every instance comes from bind with all four views non-null.
     */
    private ViewEditingVehicleBinding(LinearLayoutCompat rootView, Button backButton, Button deleteButton, Button editMmyButton, GenericListItemView vehicleView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.deleteButton = deleteButton;
        this.editMmyButton = editMmyButton;
        this.vehicleView = vehicleView;
    }

    /**
     * Inflates without attaching, so the returned view is the layout root rather than parent. If
     * attachment is asked for, addView does it afterwards, and parent must then be non-null.
     */
    public static ViewEditingVehicleBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_editing_vehicle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewEditingVehicleBinding bind(View rootView) {
        // Tracks the id of the current lookup so the throw after the block can name it.
        int id;
        // Lookups run in field order, and the first one that returns null skips straight to the
        // throw.
        missingId: {
            id = R.id.back_button;
            Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.delete_button;
            Button deleteButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.edit_mmy_button;
            Button editMmyButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (editMmyButton == null) {
                break missingId;
            }

            id = R.id.vehicle_view;
            GenericListItemView vehicleView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
            if (vehicleView == null) {
                break missingId;
            }

            // rootView must be a LinearLayoutCompat. Any other root type makes this cast throw
            // ClassCastException, even though every lookup succeeded.
            return new ViewEditingVehicleBinding((LinearLayoutCompat) rootView, backButton,
                    deleteButton, editMmyButton, vehicleView);
        }
        // If the delete button is absent but the back button is present, id is R.id.delete_button
        // here, so the NullPointerException message names that resource and the later two ids are
        // never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
