/*
 * Binds the view_selecting_sensor_parent layout: a ConstraintLayout root holding a LoadingView, a
 * NetworkErrorView and a SelectingSensorView. The three-argument inflate creates the tree and
 * passes its root to bind, which finds the three children by id and wraps them with the root. A
 * missing child makes bind throw with that child's id name rather than return a partly filled
 * holder.
 */
package com.jalrirel.android.resolvesensorui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.android.resolvesensorui.R;
import com.jalrirel.android.resolvesensorui.internal.SelectingSensorView;
import com.jalrirel.android.views.LoadingView;
import com.jalrirel.android.views.NetworkErrorView;

public final class ViewSelectingSensorParentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final NetworkErrorView networkErrorView;

  @NonNull
  public final SelectingSensorView selectingSensorView;

  private ViewSelectingSensorParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView loadingView, @NonNull NetworkErrorView networkErrorView,
      @NonNull SelectingSensorView selectingSensorView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.networkErrorView = networkErrorView;
    this.selectingSensorView = selectingSensorView;
  }

  @NonNull
  public static ViewSelectingSensorParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself for bind to cast; a supplied parent only
    // contributes layout params unless attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_selecting_sensor_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectingSensorParentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the error below.
    int id;
    // loading_view is searched first, then network_error_view, then selecting_sensor_view; when
    // several are absent, only the earliest in that order is named.
    missingId: {
      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.network_error_view;
      NetworkErrorView networkErrorView = (NetworkErrorView) ViewBindings.findChildViewById(rootView, id);
      if (networkErrorView == null) {
        break missingId;
      }

      id = R.id.selecting_sensor_view;
      SelectingSensorView selectingSensorView = (SelectingSensorView) ViewBindings.findChildViewById(rootView, id);
      if (selectingSensorView == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException.
      return new ViewSelectingSensorParentBinding((ConstraintLayout) rootView, loadingView,
          networkErrorView, selectingSensorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
