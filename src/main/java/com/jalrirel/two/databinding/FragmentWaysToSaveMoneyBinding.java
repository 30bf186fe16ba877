/*
 * Gives typed access to the two dividers and three list item views of the
 * fragment_ways_to_save_money layout. inflate creates the layout and forwards the root to bind.
 * bind resolves the five ids in order and throws a NullPointerException naming the first one it
 * cannot find. The root must be a LinearLayoutCompat.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.jalrirel.android.views.GenericListItemView;
import com.jalrirel.two.R;

public final class FragmentWaysToSaveMoneyBinding {
  /**
   * Exposed only through getRoot. It is the same view bind was called with, after a
   * LinearLayoutCompat cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final GenericListItemView insuranceListView;

  @NonNull
  public final GenericListItemView sellMyCarListView;

  @NonNull
  public final GenericListItemView vehicleServiceContractListView;

  private FragmentWaysToSaveMoneyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View divider1, @NonNull View divider2,
      @NonNull GenericListItemView insuranceListView,
      @NonNull GenericListItemView sellMyCarListView,
      @NonNull GenericListItemView vehicleServiceContractListView) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.insuranceListView = insuranceListView;
    this.sellMyCarListView = sellMyCarListView;
    this.vehicleServiceContractListView = vehicleServiceContractListView;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaysToSaveMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that passes no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaysToSaveMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; the parent only shapes layout params.
    // The manual addView below runs only when attachToParent is true, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_ways_to_save_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaysToSaveMoneyBinding bind(@NonNull View rootView) {
    // After a break out of the labeled block, this variable still holds the id of the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.insurance_list_view;
      GenericListItemView insuranceListView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (insuranceListView == null) {
        break missingId;
      }

      id = R.id.sell_my_car_list_view;
      GenericListItemView sellMyCarListView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (sellMyCarListView == null) {
        break missingId;
      }

      id = R.id.vehicle_service_contract_list_view;
      GenericListItemView vehicleServiceContractListView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleServiceContractListView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new FragmentWaysToSaveMoneyBinding((LinearLayoutCompat) rootView, divider1, divider2,
          insuranceListView, sellMyCarListView, vehicleServiceContractListView);
    }
    // Example: if insurance_list_view is absent, the lookups for divider1 and divider2 succeed, id
    // is left at R.id.insurance_list_view, and the exception names that resource. The two later
    // list views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
