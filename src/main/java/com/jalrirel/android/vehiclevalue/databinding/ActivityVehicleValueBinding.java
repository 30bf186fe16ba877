/*
 * Binds the vehicle value activity layout to typed references for its content view, header view,
 * toolbar and used-car sale button. Both inflate overloads create the layout detached and then
 * hand it to bind. bind looks up each child by id and either returns a filled binding or throws,
 * naming the first id it could not find.
 */
package com.jalrirel.android.vehiclevalue.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.android.vehiclevalue.R$id;
import com.jalrirel.android.vehiclevalue.R$layout;
import com.jalrirel.android.vehiclevalue.internal.views.ContentView;
import com.jalrirel.android.vehiclevalue.internal.views.HeaderView;

public final class ActivityVehicleValueBinding {
  private final ConstraintLayout rootView;

  public final ContentView contentView;

  public final HeaderView headerView;

  public final Toolbar toolbar;

  public final Button usedCarSaleButton;

  private ActivityVehicleValueBinding(ConstraintLayout rootView, ContentView contentView,
      HeaderView headerView, Toolbar toolbar, Button usedCarSaleButton) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.headerView = headerView;
    this.toolbar = toolbar;
    this.usedCarSaleButton = usedCarSaleButton;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attachToParent false, so the layout gets no layout params from a
   * parent and addView is never reached.
   */
  public static ActivityVehicleValueBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false and adds the root itself afterwards, so bind always receives the
   * layout's own root rather than the parent; parent must be non-null when attachToParent is true.
   */
  public static ActivityVehicleValueBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R$layout.activity_vehicle_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityVehicleValueBinding bind(View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R$id.content_view;
      ContentView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R$id.header_view;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R$id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R$id.used_car_sale_button;
      Button usedCarSaleButton = ViewBindings.findChildViewById(rootView, id);
      if (usedCarSaleButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException, after all four children were already found.
      return new ActivityVehicleValueBinding((ConstraintLayout) rootView, contentView, headerView,
          toolbar, usedCarSaleButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
