/*
 * Holds typed, final references to the seven child views of the activity_downsell layout and to
 * its ConstraintLayout root. Both inflate overloads end in bind. bind looks up each ID in a fixed
 * order. It either builds the object from all seven views or throws a NullPointerException naming
 * the first ID it could not find. The root is cast to ConstraintLayout, so the layout's top view
 * must be of that type.
 */
package com.jalrirel.android.premiumsell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalrirel.android.premiumsell.R;
import com.jalrirel.android.premiumsell.internal.ui.downsell.DownsellContentView;
import com.jalrirel.android.premiumsell.internal.ui.downsell.DownsellFooterView;
import com.jalrirel.android.premiumsell.internal.ui.standard.PremiumSellHeaderView;

public final class ActivityDownsellBinding {
  /**
   * Private and handed out only through getRoot, which returns the same view that bind received,
   * already cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View autoScrollStopper;

  @NonNull
  public final Toolbar collapsingToolbar;

  @NonNull
  public final DownsellContentView downsellContentView;

  @NonNull
  public final DownsellFooterView downsellFooterView;

  @NonNull
  public final View dropshadow;

  @NonNull
  public final View footerMask;

  @NonNull
  public final PremiumSellHeaderView headerView;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument for null.
   */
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
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. Attaching is
    // always left to the step below, so bind receives the layout's own root rather than the
    // parent. Passing true for attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_downsell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownsellBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block while id still holds the failing ID. The success
    // path returns from inside the block, so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.auto_scroll_stopper;
      View autoScrollStopper = ViewBindings.findChildViewById(rootView, id);
      if (autoScrollStopper == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      Toolbar collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.downsell_content_view;
      DownsellContentView downsellContentView = ViewBindings.findChildViewById(rootView, id);
      if (downsellContentView == null) {
        break missingId;
      }

      id = R.id.downsell_footer_view;
      DownsellFooterView downsellFooterView = ViewBindings.findChildViewById(rootView, id);
      if (downsellFooterView == null) {
        break missingId;
      }

      id = R.id.dropshadow;
      View dropshadow = ViewBindings.findChildViewById(rootView, id);
      if (dropshadow == null) {
        break missingId;
      }

      id = R.id.footer_mask;
      View footerMask = ViewBindings.findChildViewById(rootView, id);
      if (footerMask == null) {
        break missingId;
      }

      id = R.id.header_view;
      PremiumSellHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout,
      // even when all seven children were found.
      return new ActivityDownsellBinding((ConstraintLayout) rootView, autoScrollStopper,
          collapsingToolbar, downsellContentView, downsellFooterView, dropshadow, footerMask,
          headerView);
    }
    // Example: with the first five views present but footer_mask absent, id is R.id.footer_mask
    // and the message ends with its full resource name, of the form package:id/footer_mask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
