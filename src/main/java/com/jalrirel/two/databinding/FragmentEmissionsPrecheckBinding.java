/*
 * Binds the fragment_emissions_precheck layout, rooted in a NestedScrollView, to eleven typed
 * fields. The fields are three plain Views, two TextViews, three CardViews and three view classes
 * from the com.jalrirel.android packages. The inflate overloads inflate the layout and call bind,
 * and bind can also take a tree inflated by other code. bind resolves each child id in
 * alphabetical order, casts it and passes all of them to the private constructor; the first absent
 * id becomes a NullPointerException naming it.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.jalrirel.android.emissions.EmissionsResultsListView;
import com.jalrirel.android.emissions.internal.EmissionsFailureExplainView;
import com.jalrirel.android.wrenches.ScanButtonView;
import com.jalrirel.two.R;

@SuppressWarnings("all")
public final class FragmentEmissionsPrecheckBinding {
  /**
   * This is private; getRoot returns it typed as a NestedScrollView, and the final cast in bind
   * requires the inflated root to be one.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Plain View fields, here and for the spacer and the divider, are looked up without a cast, so
   * these three accept any view class under their ids.
   */
  @NonNull
  public final View autoScrollStopper;

  @NonNull
  public final View bottomCardSpacer;

  /**
   * This field's type is a class from another package, so the cast in bind ties the layout to that
   * class; if the layout puts a view of another type under emissions_list, bind throws
   * ClassCastException.
   */
  @NonNull
  public final EmissionsResultsListView emissionsList;

  @NonNull
  public final TextView emissionsTitleText;

  @NonNull
  public final View failureExplainDivider;

  @NonNull
  public final EmissionsFailureExplainView failureExplainView;

  @NonNull
  public final CardView resultsListCard;

  @NonNull
  public final ScanButtonView scanButton;

  @NonNull
  public final CardView scanCard;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final CardView whatIsEmissionsCard;

  private FragmentEmissionsPrecheckBinding(@NonNull NestedScrollView rootView,
      @NonNull View autoScrollStopper, @NonNull View bottomCardSpacer,
      @NonNull EmissionsResultsListView emissionsList, @NonNull TextView emissionsTitleText,
      @NonNull View failureExplainDivider,
      @NonNull EmissionsFailureExplainView failureExplainView, @NonNull CardView resultsListCard,
      @NonNull ScanButtonView scanButton, @NonNull CardView scanCard,
      @NonNull TextView statusText, @NonNull CardView whatIsEmissionsCard) {
    this.rootView = rootView;
    this.autoScrollStopper = autoScrollStopper;
    this.bottomCardSpacer = bottomCardSpacer;
    this.emissionsList = emissionsList;
    this.emissionsTitleText = emissionsTitleText;
    this.failureExplainDivider = failureExplainDivider;
    this.failureExplainView = failureExplainView;
    this.resultsListCard = resultsListCard;
    this.scanButton = scanButton;
    this.scanCard = scanCard;
    this.statusText = statusText;
    this.whatIsEmissionsCard = whatIsEmissionsCard;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmissionsPrecheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmissionsPrecheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching happens through addView, so the
    // binding's root stays the inflated NestedScrollView; that call needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_emissions_precheck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmissionsPrecheckBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // The lookups stop at the first failure, so when auto_scroll_stopper is absent none of the
      // other ten ids is searched for.
      id = R.id.auto_scroll_stopper;
      View autoScrollStopper = ViewBindings.findChildViewById(rootView, id);
      if (autoScrollStopper == null) {
        break missingId;
      }

      id = R.id.bottom_card_spacer;
      View bottomCardSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomCardSpacer == null) {
        break missingId;
      }

      id = R.id.emissions_list;
      EmissionsResultsListView emissionsList = (EmissionsResultsListView) ViewBindings.findChildViewById(rootView, id);
      if (emissionsList == null) {
        break missingId;
      }

      id = R.id.emissions_title_text;
      TextView emissionsTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emissionsTitleText == null) {
        break missingId;
      }

      id = R.id.failure_explain_divider;
      View failureExplainDivider = ViewBindings.findChildViewById(rootView, id);
      if (failureExplainDivider == null) {
        break missingId;
      }

      id = R.id.failure_explain_view;
      EmissionsFailureExplainView failureExplainView = (EmissionsFailureExplainView) ViewBindings.findChildViewById(rootView, id);
      if (failureExplainView == null) {
        break missingId;
      }

      id = R.id.results_list_card;
      CardView resultsListCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (resultsListCard == null) {
        break missingId;
      }

      id = R.id.scan_button;
      ScanButtonView scanButton = (ScanButtonView) ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.scan_card;
      CardView scanCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (scanCard == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.what_is_emissions_card;
      CardView whatIsEmissionsCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (whatIsEmissionsCard == null) {
        break missingId;
      }

      // The root cast comes last, so a tree whose root is not a NestedScrollView fails with
      // ClassCastException only after all eleven children were found.
      return new FragmentEmissionsPrecheckBinding((NestedScrollView) rootView, autoScrollStopper,
          bottomCardSpacer, emissionsList, emissionsTitleText, failureExplainDivider,
          failureExplainView, resultsListCard, scanButton, scanCard, statusText, whatIsEmissionsCard
          );
    }
    // The name of the failing id is looked up in the root's Resources; for example, a missing
    // scan_button yields a message ending in id/scan_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
