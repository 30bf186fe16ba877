/*
 * Binds the fragment_recall_select layout to a holder of its root and seven child views. The
 * inflate overloads create the tree and delegate to bind, which resolves each child by id in turn
 * and fails fast on the first that is absent. The result is immutable: the fields are final and
 * all point into the single tree passed to bind, so a new binding is needed for each inflation.
 * Two of the fields are FrameLayouts, told apart only by the id each was looked up with.
 */
package com.jalrirel.android.recalls.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.android.recalls.R;
import com.jalrirel.android.recalls.internal.ui.RecallsListView;
import com.jalrirel.android.views.LoadingView;
import com.jalrirel.android.views.NetworkErrorView;

public final class FragmentRecallSelectBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final NetworkErrorView networkErrorView;

  @NonNull
  public final RecallsListView newRecallsList;

  @NonNull
  public final TextView noAlertsText;

  @NonNull
  public final Button recallsLinkButton;

  @NonNull
  public final FrameLayout stateContainer;

  private FragmentRecallSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout footerFrame, @NonNull LoadingView loadingView,
      @NonNull NetworkErrorView networkErrorView, @NonNull RecallsListView newRecallsList,
      @NonNull TextView noAlertsText, @NonNull Button recallsLinkButton,
      @NonNull FrameLayout stateContainer) {
    this.rootView = rootView;
    this.footerFrame = footerFrame;
    this.loadingView = loadingView;
    this.networkErrorView = networkErrorView;
    this.newRecallsList = newRecallsList;
    this.noAlertsText = noAlertsText;
    this.recallsLinkButton = recallsLinkButton;
    this.stateContainer = stateContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecallSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root's layout
    // attributes get no container params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecallSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching by hand returns the layout root itself
    // rather than the parent, which bind needs because it casts that root to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_recall_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecallSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the error below.
    int id;
    // The seven lookups run in the order the fields are declared, and the first null leaves id set
    // to that view's id. For example, if footer_frame and loading_view resolve but
    // network_error_view does not, the later four are never searched and the error names
    // network_error_view.
    missingId: {
      id = R.id.footer_frame;
      FrameLayout footerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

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

      id = R.id.new_recalls_list;
      RecallsListView newRecallsList = (RecallsListView) ViewBindings.findChildViewById(rootView, id);
      if (newRecallsList == null) {
        break missingId;
      }

      id = R.id.no_alerts_text;
      TextView noAlertsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noAlertsText == null) {
        break missingId;
      }

      id = R.id.recalls_link_button;
      Button recallsLinkButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (recallsLinkButton == null) {
        break missingId;
      }

      id = R.id.state_container;
      FrameLayout stateContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the cast requires a ConstraintLayout root and
      // throws ClassCastException if the layout's root is any other type.
      return new FragmentRecallSelectBinding((ConstraintLayout) rootView, footerFrame, loadingView,
          networkErrorView, newRecallsList, noAlertsText, recallsLinkButton, stateContainer);
    }
    // The resource name of the id recorded before the break is looked up here so the exception
    // text reads as an id name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
