/*
 * Holds typed references to the vehicle management layout's views: the recycler listing vehicles,
 * the add-vehicle and done buttons, and the frame around each button. inflate builds the layout
 * and passes its root to bind. bind resolves the five ids in a fixed order. It returns a binding
 * with all fields set, or throws a NullPointerException that names the first id not found. Each
 * button and its frame are looked up separately, so the layout must give both an id.
 */
package com.jalrirel.android.vehiclepicker.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirel.android.vehiclepicker.R;

/**
 * ViewManageVehiclesListBinding class to hold references to the views contained in the
 * {@code view_manage_vehicles_list.xml} file.
 */
public final class ViewManageVehiclesListBinding {
    /**
     * Root of the layout, cast to ConstraintLayout by bind.
     */
    private final ConstraintLayout rootView;

    /**
     * Represents the button for adding a new vehicle.
     */
    public final Button addNewVehicleButton;

    /**
     * Represents the frame that holds the {@link Button} to add new vehicles.
     */
    public final FrameLayout addVehicleFrame;

    /**
     * Represents the done {@link Button} for finishing vehicle management.
     */
    public final Button doneButton;

    /**
     * Represents the frame that holds the done {@link Button}.
     */
    public final FrameLayout doneButtonFrame;

    /**
     * Represents the {@link RecyclerView} which holds the vehicles list.
     */
    public final RecyclerView vehiclesRecycler;

    /**
     * Private. bind is the only caller and supplies a non-null view for every argument.
     */
    private ViewManageVehiclesListBinding(ConstraintLayout rootView, Button addNewVehicleButton, FrameLayout addVehicleFrame, Button doneButton, FrameLayout doneButtonFrame, RecyclerView vehiclesRecycler) {
        this.rootView = rootView;
        this.addNewVehicleButton = addNewVehicleButton;
        this.addVehicleFrame = addVehicleFrame;
        this.doneButton = doneButton;
        this.doneButtonFrame = doneButtonFrame;
        this.vehiclesRecycler = vehiclesRecycler;
    }

    /**
     * The inflater is never told to attach, so it returns the layout root. When attachToParent is
     * true the root is added to parent here instead, so parent must not be null in that case.
     */
    public static ViewManageVehiclesListBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_manage_vehicles_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewManageVehiclesListBinding bind(View rootView) {
        // Last id tried, read only on the error path.
        int id;
        // Breaking out of this labelled block skips the return and falls through to the throw
        // below.
        missingId: {
            id = R.id.add_new_vehicle_button;
            Button addNewVehicleButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (addNewVehicleButton == null) {
                break missingId;
            }

            id = R.id.add_vehicle_frame;
            FrameLayout addVehicleFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (addVehicleFrame == null) {
                break missingId;
            }

            id = R.id.done_button;
            Button doneButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }

            id = R.id.done_button_frame;
            FrameLayout doneButtonFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (doneButtonFrame == null) {
                break missingId;
            }

            // The selection list layout uses the same id name for its recycler. Each lookup is
            // scoped to this rootView, so the two do not clash.
            id = R.id.vehicles_recycler;
            RecyclerView vehiclesRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (vehiclesRecycler == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new ViewManageVehiclesListBinding((ConstraintLayout) rootView,
                    addNewVehicleButton, addVehicleFrame, doneButton, doneButtonFrame,
                    vehiclesRecycler);
        }
        // For instance, a layout that has the first three views but lacks the done button frame
        // leaves id at R.id.done_button_frame. The recycler is never looked up, and the message
        // names only the frame.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
