/*
 * Pairs the tailored premium-sell layout's scroll stopper, feature list and top view with its
 * ConstraintLayout root. inflate builds the layout and passes its root to bind, which finds all
 * three children in order and wraps them, or throws naming the first one absent.
 */
package com.jalrirel.android.premiumsell2.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.android.premiumsell2.PremiumSellFeatureListView;
import com.jalrirel.android.premiumsell2.R$id;
import com.jalrirel.android.premiumsell2.R$layout;
import com.jalrirel.android.premiumsell2.internal.ui.standard.PremiumSellTailoredTopView;

/** binding for view_premium_sell_tailored */
public final class ViewPremiumSellTailoredBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final View autoScrollStopper;

  @NonNull public final PremiumSellFeatureListView featuresListView;

  @NonNull public final PremiumSellTailoredTopView topView;

  private ViewPremiumSellTailoredBinding(@NonNull ConstraintLayout rootView,
      @NonNull View autoScrollStopper,
      @NonNull PremiumSellFeatureListView featuresListView,
      @NonNull PremiumSellTailoredTopView topView) {
    this.rootView = rootView;
    this.autoScrollStopper = autoScrollStopper;
    this.featuresListView = featuresListView;
    this.topView = topView;
  }

  @NonNull
  public static ViewPremiumSellTailoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return this layout's own root rather than parent. Attaching on
    // request is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R$layout.view_premium_sell_tailored, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPremiumSellTailoredBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every search, so a break leaves it naming the absent view. With
    // auto_scroll_stopper found but features_list_view absent, the message names
    // features_list_view and top_view is not looked up.
    missingId: {
      id = R$id.auto_scroll_stopper;
      // This view is kept as a plain View, so only its presence matters and no cast can fail.
      View autoScrollStopper = ViewBindings.findChildViewById(rootView, id);
      if (autoScrollStopper == null) {
        break missingId;
      }

      id = R$id.features_list_view;
      PremiumSellFeatureListView featuresListView = (PremiumSellFeatureListView) ViewBindings.findChildViewById(rootView, id);
      if (featuresListView == null) {
        break missingId;
      }

      id = R$id.top_view;
      PremiumSellTailoredTopView topView = (PremiumSellTailoredTopView) ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new ViewPremiumSellTailoredBinding((ConstraintLayout) rootView, autoScrollStopper,
          featuresListView, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
