/*
 * Holds typed references to the vehicle attribute selection screen: a title, the attribute chooser
 * view, submit and don't-know buttons, a footer layout, and two plain views for the top and bottom
 * drop shadows. Callers inflate the layout or bind an existing root. bind resolves all seven ids
 * in field order and returns a binding whose fields are all non-null. Otherwise it throws a
 * NullPointerException naming the first id not found. getRoot returns the ConstraintLayout root.
 */
package com.jalrirel.android.vehicleui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.android.vehicleui.R;
import com.jalrirel.android.vehicleui.vindetailsselect.VehicleAttributeSelectView;

/**
 * Binding class used to get UI components from {@code fragment_select_vehicle_attribute.xml}
 */
public final class FragmentSelectVehicleAttributeBinding {
    /**
     * Root view, which bind casts to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * The {@link VehicleAttributeSelectView} which shows on the screen.
     */
    public final VehicleAttributeSelectView attributeSelectView;

    /**
     * Bottom drop shadow.
     */
    public final View bottomDropshadow;

    /**
     * Button user taps if they don't know the attribute.
     */
    public final Button dontKnowButton;

    /**
     * Footer {@link ConstraintLayout}.
     */
    public final ConstraintLayout footerFrame;

    /**
     * Button user taps to submit the selected attribute.
     */
    public final Button submitButton;

    /**
     * Title {@link TextView}.
     */
    public final TextView titleText;

    /**
     * Top drop shadow.
     */
    public final View topDropshadow;

    /**
     * Private, so the all-non-null guarantee from bind holds for every instance.
     */
    private FragmentSelectVehicleAttributeBinding(ConstraintLayout rootView, VehicleAttributeSelectView attributeSelectView, View bottomDropshadow, Button dontKnowButton, ConstraintLayout footerFrame, Button submitButton, TextView titleText, View topDropshadow) {
        this.rootView = rootView;
        this.attributeSelectView = attributeSelectView;
        this.bottomDropshadow = bottomDropshadow;
        this.dontKnowButton = dontKnowButton;
        this.footerFrame = footerFrame;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.topDropshadow = topDropshadow;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout_ attributes are not resolved
     * against any container.
     */
    public static FragmentSelectVehicleAttributeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets attachToRoot false, so it returns the layout root. When asked,
     * addView does the attaching, which needs a non-null parent.
     */
    public static FragmentSelectVehicleAttributeBinding inflate(LayoutInflater inflater,
                                                                ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_select_vehicle_attribute, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSelectVehicleAttributeBinding bind(View rootView) {
        // Last id searched; the throw after the block uses it.
        int id;
        // Seven lookups run in a fixed order, and any null breaks out and skips the return.
        missingId: {
            id = R.id.attribute_select_view;
            VehicleAttributeSelectView attributeSelectView = (VehicleAttributeSelectView) ViewBindings.findChildViewById(rootView, id);
            if (attributeSelectView == null) {
                break missingId;
            }

            id = R.id.bottom_dropshadow;
            // Kept as a plain View with no cast, so a view of any type with this id is accepted.
            // The same holds for the top shadow.
            View bottomDropshadow = ViewBindings.findChildViewById(rootView, id);
            if (bottomDropshadow == null) {
                break missingId;
            }

            id = R.id.dont_know_button;
            Button dontKnowButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (dontKnowButton == null) {
                break missingId;
            }

            id = R.id.footer_frame;
            // The footer is a ConstraintLayout separate from the root. A view with this id of
            // another type would make the cast throw ClassCastException.
            ConstraintLayout footerFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerFrame == null) {
                break missingId;
            }

            id = R.id.submit_button;
            Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.top_dropshadow;
            View topDropshadow = ViewBindings.findChildViewById(rootView, id);
            if (topDropshadow == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new FragmentSelectVehicleAttributeBinding(
                    (ConstraintLayout) rootView,
                    attributeSelectView,
                    bottomDropshadow,
                    dontKnowButton,
                    footerFrame,
                    submitButton,
                    titleText,
                    topDropshadow);
        }
        // If everything up to the title is present but the top shadow is missing, id is
        // R.id.top_dropshadow here and that name is reported. With two views missing, only the one
        // earlier in this order is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
