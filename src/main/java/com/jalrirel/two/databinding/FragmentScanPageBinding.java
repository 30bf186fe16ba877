/*
 * Binds the scan page layout: a NestedScrollView root holding buttons, titles, icons and five
 * FragmentContainerView slots. Both inflate methods inflate the layout and pass its root to bind.
 * bind resolves all fourteen children in field order and stops at the first missing one. It
 * reports that ID by resource name in a NullPointerException. The private constructor only copies
 * the found views, so every public field of an instance is non-null. bind only keeps references to
 * the containers and places nothing inside them.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.jalrirel.two.R;

/// View binding for fragment_scan_page.xml.
public final class FragmentScanPageBinding {
    /**
     * A NestedScrollView root; getRoot returns it with that type so callers can reach scrolling
     * behavior directly.
     */
    private final NestedScrollView rootView;

    public final AppCompatImageView emissionsIcon;

    public final ConstraintLayout emissionsPrecheckButton;

    public final AppCompatTextView emissionsTitle;

    public final LinearLayoutCompat leftButtonsLayout;

    /**
     * Held as CardView, unlike the two ConstraintLayout buttons, so the layout must keep a
     * CardView, or a subclass of it, at this ID.
     */
    public final CardView maintenanceButton;

    /**
     * These FragmentContainerView fields are hosts only; any fragment shown in them is added
     * outside this class.
     */
    public final FragmentContainerView maintenanceButtonFragment;

    public final ConstraintLayout pastScansButton;

    public final AppCompatImageView pastScansImage;

    public final AppCompatTextView pastScansTitle;

    public final FragmentContainerView repairToolsFragment;

    public final FragmentContainerView vehicleInformationFragment;

    public final FragmentContainerView vehicleScanFragment;

    public final FragmentContainerView waysToSaveMoneyFragment;

    public final FragmentContainerView whileDrivingFragment;

    private FragmentScanPageBinding(NestedScrollView rootView, AppCompatImageView emissionsIcon,
            ConstraintLayout emissionsPrecheckButton, AppCompatTextView emissionsTitle,
            LinearLayoutCompat leftButtonsLayout, CardView maintenanceButton,
            FragmentContainerView maintenanceButtonFragment, ConstraintLayout pastScansButton,
            AppCompatImageView pastScansImage, AppCompatTextView pastScansTitle,
            FragmentContainerView repairToolsFragment,
            FragmentContainerView vehicleInformationFragment,
            FragmentContainerView vehicleScanFragment, FragmentContainerView waysToSaveMoneyFragment,
            FragmentContainerView whileDrivingFragment) {
        this.rootView = rootView;
        this.emissionsIcon = emissionsIcon;
        this.emissionsPrecheckButton = emissionsPrecheckButton;
        this.emissionsTitle = emissionsTitle;
        this.leftButtonsLayout = leftButtonsLayout;
        this.maintenanceButton = maintenanceButton;
        this.maintenanceButtonFragment = maintenanceButtonFragment;
        this.pastScansButton = pastScansButton;
        this.pastScansImage = pastScansImage;
        this.pastScansTitle = pastScansTitle;
        this.repairToolsFragment = repairToolsFragment;
        this.vehicleInformationFragment = vehicleInformationFragment;
        this.vehicleScanFragment = vehicleScanFragment;
        this.waysToSaveMoneyFragment = waysToSaveMoneyFragment;
        this.whileDrivingFragment = whileDrivingFragment;
    }

    public static FragmentScanPageBinding bind(View view) {
        int id;
        // The single labeled block replaces fourteen separate error branches. id is set just
        // before each lookup and read after a break, so the message names the exact view that was
        // missing.
        missingId: {
            // Order matters only for error reporting. When several IDs are missing, the first one
            // in this sequence is named. If emissions_title and while_driving_fragment are both
            // gone, emissions_title is reported.
            id = R.id.emissions_icon;
            // findChildViewById searches the scroll view's children and their descendants, so
            // deeply nested views are found. The root itself is not matched.
            AppCompatImageView emissionsIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (emissionsIcon == null) {
                break missingId;
            }

            id = R.id.emissions_precheck_button;
            ConstraintLayout emissionsPrecheckButton = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (emissionsPrecheckButton == null) {
                break missingId;
            }

            id = R.id.emissions_title;
            AppCompatTextView emissionsTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (emissionsTitle == null) {
                break missingId;
            }

            id = R.id.left_buttons_layout;
            LinearLayoutCompat leftButtonsLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
            if (leftButtonsLayout == null) {
                break missingId;
            }

            id = R.id.maintenance_button;
            // This cast throws ClassCastException if the layout puts a non-CardView at this ID; a
            // null result is handled by the check below.
            CardView maintenanceButton = (CardView) ViewBindings.findChildViewById(view, id);
            if (maintenanceButton == null) {
                break missingId;
            }

            id = R.id.maintenance_button_fragment;
            FragmentContainerView maintenanceButtonFragment = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
            if (maintenanceButtonFragment == null) {
                break missingId;
            }

            id = R.id.past_scans_button;
            ConstraintLayout pastScansButton = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (pastScansButton == null) {
                break missingId;
            }

            id = R.id.past_scans_image;
            AppCompatImageView pastScansImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (pastScansImage == null) {
                break missingId;
            }

            id = R.id.past_scans_title;
            AppCompatTextView pastScansTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (pastScansTitle == null) {
                break missingId;
            }

            id = R.id.repair_tools_fragment;
            // Each container lookup needs its ID to exist even if nothing will be placed in it, or
            // bind throws before returning.
            FragmentContainerView repairToolsFragment = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
            if (repairToolsFragment == null) {
                break missingId;
            }

            id = R.id.vehicle_information_fragment;
            FragmentContainerView vehicleInformationFragment = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
            if (vehicleInformationFragment == null) {
                break missingId;
            }

            id = R.id.vehicle_scan_fragment;
            FragmentContainerView vehicleScanFragment = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
            if (vehicleScanFragment == null) {
                break missingId;
            }

            id = R.id.ways_to_save_money_fragment;
            FragmentContainerView waysToSaveMoneyFragment = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
            if (waysToSaveMoneyFragment == null) {
                break missingId;
            }

            id = R.id.while_driving_fragment;
            FragmentContainerView whileDrivingFragment = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
            if (whileDrivingFragment == null) {
                break missingId;
            }

            // The NestedScrollView cast runs only after all fourteen lookups pass. A root of the
            // wrong type with every child present fails here with ClassCastException, not with the
            // missing-ID message.
            return new FragmentScanPageBinding((NestedScrollView) view, emissionsIcon,
                    emissionsPrecheckButton, emissionsTitle, leftButtonsLayout, maintenanceButton,
                    maintenanceButtonFragment, pastScansButton, pastScansImage, pastScansTitle,
                    repairToolsFragment, vehicleInformationFragment, vehicleScanFragment,
                    waysToSaveMoneyFragment, whileDrivingFragment);
        }
        // getResourceName turns the integer ID into its package:type/entry name for the exception
        // text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentScanPageBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is inflated without container layout params.
        return inflate(inflater, null, false);
    }

    public static FragmentScanPageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is false so bind receives the layout's own NestedScrollView rather than the
        // parent. Attaching is then done by hand, and a true flag with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.fragment_scan_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public NestedScrollView getRoot() {
        return rootView;
    }
}
