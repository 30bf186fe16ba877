/*
 * Gives typed access to the single required child, a GenericListItemView with id
 * trip_mode_list_view, in the fragment_while_driving layout. inflate builds the layout and bind
 * resolves that child, throwing a NullPointerException if it is absent. The root must be a
 * LinearLayoutCompat.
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

public final class FragmentWhileDrivingBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final GenericListItemView tripModeListView;

  private FragmentWhileDrivingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull GenericListItemView tripModeListView) {
    this.rootView = rootView;
    this.tripModeListView = tripModeListView;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhileDrivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhileDrivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches manually, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_while_driving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhileDrivingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so any failure message always names trip_mode_list_view.
      id = R.id.trip_mode_list_view;
      GenericListItemView tripModeListView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (tripModeListView == null) {
        break missingId;
      }

      return new FragmentWhileDrivingBinding((LinearLayoutCompat) rootView, tripModeListView);
    }
    // Turns the failed id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
