/*
 * Binds the vehicle list content into an existing parent: inflate adds the layout's views to
 * parent and binds the parent itself, so rootView is the parent and the recycler is found among
 * its descendants.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirel.two.R;

import java.util.Objects;

public final class ViewVehicleListBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView vehiclesRecycler;

  private ViewVehicleListBinding(@NonNull View rootView, @NonNull RecyclerView vehiclesRecycler) {
    this.rootView = rootView;
    this.vehiclesRecycler = vehiclesRecycler;
  }

  @NonNull
  public static ViewVehicleListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vehicles_recycler;
      RecyclerView vehiclesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vehiclesRecycler == null) {
        break missingId;
      }

      // No cast is applied, so any View root is accepted as long as vehicles_recycler is found
      // beneath it.
      return new ViewVehicleListBinding(rootView, vehiclesRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewVehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is parent, before any
    // inflation happens.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_vehicle_list, parent);
    return bind(parent);
  }
}
