/*
 * Binds the repair-tools layout: a LinearLayoutCompat root holding four divider views and five
 * GenericListItemView rows. Both inflate methods pass the inflated root to bind. bind resolves all
 * nine children in a fixed order and throws on the first one missing, naming its ID. The private
 * constructor only stores the results, so each public field is non-null on every instance.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.jalrirel.android.views.GenericListItemView;
import com.jalrirel.two.R;

/// View binding for fragment_repair_tools.xml.
public final class FragmentRepairToolsBinding {
    private final LinearLayoutCompat rootView;

    /**
     * The dividers are stored as plain View with no cast, so the layout may use any view type for
     * them without breaking bind.
     */
    public final View divider1;

    public final View divider2;

    public final View divider3;

    public final View divider4;

    /**
     * The five rows are cast to GenericListItemView, so changing any of their tags in the layout
     * to another view type makes bind throw ClassCastException.
     */
    public final GenericListItemView liveDataListView;

    public final GenericListItemView manualDiagnosticsListView;

    public final GenericListItemView mechanicHotlineListView;

    public final GenericListItemView repairCostCalculatorListView;

    public final GenericListItemView scheduleServiceListView;

    private FragmentRepairToolsBinding(LinearLayoutCompat rootView, View divider1, View divider2,
            View divider3, View divider4, GenericListItemView liveDataListView,
            GenericListItemView manualDiagnosticsListView, GenericListItemView mechanicHotlineListView,
            GenericListItemView repairCostCalculatorListView,
            GenericListItemView scheduleServiceListView) {
        this.rootView = rootView;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.liveDataListView = liveDataListView;
        this.manualDiagnosticsListView = manualDiagnosticsListView;
        this.mechanicHotlineListView = mechanicHotlineListView;
        this.repairCostCalculatorListView = repairCostCalculatorListView;
        this.scheduleServiceListView = scheduleServiceListView;
    }

    public static FragmentRepairToolsBinding bind(View view) {
        int id;
        // id always holds the ID being searched, so the code after the block can name the view
        // that caused the break.
        missingId: {
            // Lookups follow field order, dividers first. If divider2 and
            // schedule_service_list_view are both missing, only divider2 is reported.
            id = R.id.divider1;
            // findChildViewById searches below the root, not the root itself, so an ID placed on
            // the root would count as missing.
            View divider1 = ViewBindings.findChildViewById(view, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(view, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.divider3;
            View divider3 = ViewBindings.findChildViewById(view, id);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.divider4;
            View divider4 = ViewBindings.findChildViewById(view, id);
            if (divider4 == null) {
                break missingId;
            }

            id = R.id.live_data_list_view;
            GenericListItemView liveDataListView = (GenericListItemView) ViewBindings.findChildViewById(view, id);
            if (liveDataListView == null) {
                break missingId;
            }

            id = R.id.manual_diagnostics_list_view;
            GenericListItemView manualDiagnosticsListView = (GenericListItemView) ViewBindings.findChildViewById(view, id);
            if (manualDiagnosticsListView == null) {
                break missingId;
            }

            id = R.id.mechanic_hotline_list_view;
            GenericListItemView mechanicHotlineListView = (GenericListItemView) ViewBindings.findChildViewById(view, id);
            if (mechanicHotlineListView == null) {
                break missingId;
            }

            id = R.id.repair_cost_calculator_list_view;
            GenericListItemView repairCostCalculatorListView = (GenericListItemView) ViewBindings.findChildViewById(view, id);
            if (repairCostCalculatorListView == null) {
                break missingId;
            }

            id = R.id.schedule_service_list_view;
            GenericListItemView scheduleServiceListView = (GenericListItemView) ViewBindings.findChildViewById(view, id);
            if (scheduleServiceListView == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds. A wrong root type with all
            // children present fails here with ClassCastException, not with the missing-ID
            // message.
            return new FragmentRepairToolsBinding((LinearLayoutCompat) view, divider1, divider2,
                    divider3, divider4, liveDataListView, manualDiagnosticsListView, mechanicHotlineListView,
                    repairCostCalculatorListView, scheduleServiceListView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentRepairToolsBinding inflate(LayoutInflater inflater) {
        // The one-argument form gives no parent, so the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    public static FragmentRepairToolsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps the returned view as the layout's own root. attachToParent then
        // adds it by hand, and a true flag with a null parent throws.
        View root = inflater.inflate(R.layout.fragment_repair_tools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
