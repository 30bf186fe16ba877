/*
 * Binds the fragment_find_port layout, whose ConstraintLayout root holds a LinearLayout container,
 * two buttons, two instruction text views and an image. Callers use inflate, which delegates to
 * bind. bind checks the six ids one by one in a fixed order, so at most one missing view is ever
 * reported. Once built, the binding's public final fields give callers direct access to each view,
 * for example to set click listeners on the two buttons or text on the instruction fields, and
 * getRoot supplies the view the fragment returns as its content.
 */
package com.jalrirel.android.scanprep.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.android.scanprep.R;

public final class FragmentFindPortBinding {
    @NonNull
    public final LinearLayout SensorInstallInVehicleContainer;
    @NonNull
    public final Button helpMeFindItButton;
    @NonNull
    public final TextView instructionsText1;
    @NonNull
    public final TextView instructionsText2;
    @NonNull
    public final AppCompatImageView portImage;
    @NonNull
    public final Button sensorPluggedInButton;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Reached only from bind, after all six views have been found to be non-null; fields are
     * assigned once and never change.
     */
    private FragmentFindPortBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout SensorInstallInVehicleContainer,
            @NonNull Button helpMeFindItButton,
            @NonNull TextView instructionsText1,
            @NonNull TextView instructionsText2,
            @NonNull AppCompatImageView portImage,
            @NonNull Button sensorPluggedInButton) {
        this.rootView = rootView;
        this.SensorInstallInVehicleContainer = SensorInstallInVehicleContainer;
        this.helpMeFindItButton = helpMeFindItButton;
        this.instructionsText1 = instructionsText1;
        this.instructionsText2 = instructionsText2;
        this.portImage = portImage;
        this.sensorPluggedInButton = sensorPluggedInButton;
    }

    /**
     * Returns the ConstraintLayout root that bind received.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFindPortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFindPortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root the parent's layout parameters
        // while bind still gets the layout's root view.
        View root = inflater.inflate(R.layout.fragment_find_port, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFindPortBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup so the failure path can name exactly the view that was
        // not found.
        int id;
        missingId: {
            // The field name follows the resource id Sensor_InstallInVehicle_Container, dropping
            // its underscores.
            id = R.id.Sensor_InstallInVehicle_Container;
            LinearLayout SensorInstallInVehicleContainer = ViewBindings.findChildViewById(rootView, id);
            if (SensorInstallInVehicleContainer == null) {
                break missingId;
            }
            id = R.id.help_me_find_it_button;
            Button helpMeFindItButton = ViewBindings.findChildViewById(rootView, id);
            if (helpMeFindItButton == null) {
                break missingId;
            }
            id = R.id.instructions_text1;
            TextView instructionsText1 = ViewBindings.findChildViewById(rootView, id);
            if (instructionsText1 == null) {
                break missingId;
            }
            id = R.id.instructions_text2;
            TextView instructionsText2 = ViewBindings.findChildViewById(rootView, id);
            if (instructionsText2 == null) {
                break missingId;
            }
            id = R.id.port_image;
            AppCompatImageView portImage = ViewBindings.findChildViewById(rootView, id);
            if (portImage == null) {
                break missingId;
            }
            id = R.id.sensor_plugged_in_button;
            Button sensorPluggedInButton = ViewBindings.findChildViewById(rootView, id);
            if (sensorPluggedInButton == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentFindPortBinding((ConstraintLayout) rootView,
                SensorInstallInVehicleContainer, helpMeFindItButton, instructionsText1,
                instructionsText2, portImage, sensorPluggedInButton);
        }
        // Trace: if port_image is absent, the container, both buttons' predecessors and both texts
        // resolve, the fifth lookup breaks with id = R.id.port_image, and sensor_plugged_in_button
        // is never looked up. The thrown message therefore names port_image, not the last view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
