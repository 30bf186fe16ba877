/*
 * Collects the downsell screen's header, content and footer views, its collapsing toolbar, and
 * three plain views used as the scroll stopper, drop shadow and footer mask. inflate builds the
 * screen layout and passes the root to bind, which resolves all seven children before
 * constructing. Callers that already hold an inflated root can call bind directly. Either way, an
 * instance exists only when every child is present.
 */
package com.jalrirel.android.premiumsell2.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.android.premiumsell2.R$id;
import com.jalrirel.android.premiumsell2.R$layout;
import com.jalrirel.android.premiumsell2.internal.ui.downsell.DownsellContentView;
import com.jalrirel.android.premiumsell2.internal.ui.downsell.DownsellFooterView;
import com.jalrirel.android.premiumsell2.internal.ui.standard.PremiumSellHeaderView;

/** binding for activity_downsell */
public final class ActivityDownsellBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final View autoScrollStopper;

  @NonNull public final Toolbar collapsingToolbar;

  @NonNull public final DownsellContentView downsellContentView;

  @NonNull public final DownsellFooterView downsellFooterView;

  @NonNull public final View dropshadow;

  @NonNull public final View footerMask;

  @NonNull public final PremiumSellHeaderView headerView;

  private ActivityDownsellBinding(@NonNull ConstraintLayout rootView,
      @NonNull View autoScrollStopper, @NonNull Toolbar collapsingToolbar,
      @NonNull DownsellContentView downsellContentView,
      @NonNull DownsellFooterView downsellFooterView, @NonNull View dropshadow,
      @NonNull View footerMask, @NonNull PremiumSellHeaderView headerView) {
    this.rootView = rootView;
    this.autoScrollStopper = autoScrollStopper;
    this.collapsingToolbar = collapsingToolbar;
    this.downsellContentView = downsellContentView;
    this.downsellFooterView = downsellFooterView;
    this.dropshadow = dropshadow;
    this.footerMask = footerMask;
    this.headerView = headerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownsellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which bind needs to cast.
    // Attaching on request is a separate addView, which needs a non-null parent.
    View root = inflater.inflate(R$layout.activity_downsell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownsellBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its ID in id, so after a break id names the view that was not
    // found. If the scroll stopper, toolbar and content view are found but downsell_footer_view is
    // not, the message names it and the last three lookups are skipped.
    missingId: {
      id = R$id.auto_scroll_stopper;
      View autoScrollStopper = ViewBindings.findChildViewById(rootView, id);
      if (autoScrollStopper == null) {
        break missingId;
      }

      id = R$id.collapsing_toolbar;
      Toolbar collapsingToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R$id.downsell_content_view;
      DownsellContentView downsellContentView = (DownsellContentView) ViewBindings.findChildViewById(rootView, id);
      if (downsellContentView == null) {
        break missingId;
      }

      id = R$id.downsell_footer_view;
      DownsellFooterView downsellFooterView = (DownsellFooterView) ViewBindings.findChildViewById(rootView, id);
      if (downsellFooterView == null) {
        break missingId;
      }

      id = R$id.dropshadow;
      // dropshadow and footer_mask, like autoScrollStopper, are plain Views, so only their
      // presence is checked and no cast can fail.
      View dropshadow = ViewBindings.findChildViewById(rootView, id);
      if (dropshadow == null) {
        break missingId;
      }

      id = R$id.footer_mask;
      View footerMask = ViewBindings.findChildViewById(rootView, id);
      if (footerMask == null) {
        break missingId;
      }

      id = R$id.header_view;
      PremiumSellHeaderView headerView = (PremiumSellHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other top-level type fails this cast even after
      // all children were found.
      return new ActivityDownsellBinding((ConstraintLayout) rootView, autoScrollStopper,
          collapsingToolbar, downsellContentView, downsellFooterView, dropshadow, footerMask,
          headerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
