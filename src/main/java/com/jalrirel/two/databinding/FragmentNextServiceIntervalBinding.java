/*
 * Binds the next-service-interval layout: a FrameLayout root holding text views, a badge image and
 * two container layouts. Both inflate methods inflate the layout and route the root through bind.
 * bind finds each required child by ID in a fixed order and stops at the first one missing. That
 * ID's resource name goes into the thrown exception, so a layout change that drops or renames an
 * ID fails on the first bind instead of causing a null reference later. The private constructor
 * only stores what bind found, so every instance holds all eight children.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.two.R;

/// View binding for fragment_next_service_interval.xml.
public final class FragmentNextServiceIntervalBinding {
    /**
     * The root is returned by getRoot and is not one of the public child fields.
     */
    private final FrameLayout rootView;

    public final AppCompatTextView addAVehicleToUseText;

    public final AppCompatImageView exclamationBadge;

    public final AppCompatTextView milesText;

    public final AppCompatTextView milesUntilNextServiceText;

    public final AppCompatTextView needsAttentionList;

    public final AppCompatTextView serviceIntervalCostText;

    public final LinearLayoutCompat serviceIntervalLayout;

    public final ConstraintLayout wearItemsLayout;

    /**
     * Private, so bind is the only way to build an instance. No argument here can be null, because
     * bind has checked each one.
     */
    private FragmentNextServiceIntervalBinding(FrameLayout rootView,
            AppCompatTextView addAVehicleToUseText, AppCompatImageView exclamationBadge,
            AppCompatTextView milesText, AppCompatTextView milesUntilNextServiceText,
            AppCompatTextView needsAttentionList, AppCompatTextView serviceIntervalCostText,
            LinearLayoutCompat serviceIntervalLayout, ConstraintLayout wearItemsLayout) {
        this.rootView = rootView;
        this.addAVehicleToUseText = addAVehicleToUseText;
        this.exclamationBadge = exclamationBadge;
        this.milesText = milesText;
        this.milesUntilNextServiceText = milesUntilNextServiceText;
        this.needsAttentionList = needsAttentionList;
        this.serviceIntervalCostText = serviceIntervalCostText;
        this.serviceIntervalLayout = serviceIntervalLayout;
        this.wearItemsLayout = wearItemsLayout;
    }

    public static FragmentNextServiceIntervalBinding bind(View view) {
        int id;
        // id is reassigned before each lookup, so after a break it names exactly the view that was
        // missing.
        missingId: {
            // Lookups run in field order and the first failure ends the search. If both miles_text
            // and wear_items_layout are missing, only miles_text is reported.
            id = R.id.add_a_vehicle_to_use_text;
            // findChildViewById searches the root's children and their descendants, so these views
            // may sit at any depth below the FrameLayout. The root itself is never matched.
            AppCompatTextView addAVehicleToUseText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (addAVehicleToUseText == null) {
                break missingId;
            }

            id = R.id.exclamation_badge;
            AppCompatImageView exclamationBadge = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (exclamationBadge == null) {
                break missingId;
            }

            id = R.id.miles_text;
            AppCompatTextView milesText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (milesText == null) {
                break missingId;
            }

            id = R.id.miles_until_next_service_text;
            AppCompatTextView milesUntilNextServiceText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (milesUntilNextServiceText == null) {
                break missingId;
            }

            id = R.id.needs_attention_list;
            AppCompatTextView needsAttentionList = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (needsAttentionList == null) {
                break missingId;
            }

            id = R.id.service_interval_cost_text;
            AppCompatTextView serviceIntervalCostText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (serviceIntervalCostText == null) {
                break missingId;
            }

            id = R.id.service_interval_layout;
            LinearLayoutCompat serviceIntervalLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
            if (serviceIntervalLayout == null) {
                break missingId;
            }

            id = R.id.wear_items_layout;
            ConstraintLayout wearItemsLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (wearItemsLayout == null) {
                break missingId;
            }

            // The FrameLayout cast comes after all eight lookups. A layout with the wrong root
            // type but every child present passes each check and then throws ClassCastException
            // here.
            return new FragmentNextServiceIntervalBinding((FrameLayout) view, addAVehicleToUseText,
                    exclamationBadge, milesText, milesUntilNextServiceText, needsAttentionList,
                    serviceIntervalCostText, serviceIntervalLayout, wearItemsLayout);
        }
        // getResourceName returns the full package:type/entry form, so the message shows which ID
        // was missing and not just its integer value.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentNextServiceIntervalBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container. Use the
        // three-argument form when the view will be placed in a known parent.
        return inflate(inflater, null, false);
    }

    public static FragmentNextServiceIntervalBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so that root is the layout's own root, which bind expects.
        // Attaching, when asked for, is done by hand afterward. Passing true with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.fragment_next_service_interval, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
