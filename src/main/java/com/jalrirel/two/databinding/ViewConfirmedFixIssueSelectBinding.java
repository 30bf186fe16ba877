/*
 * Holds direct references to the nine views of the issue-select layout, including loading,
 * network-error, no-data and blurred views alongside the content view. Two inflate overloads both
 * end in bind: the one-argument form forwards a null parent and no attaching, while the
 * three-argument form inflates R.layout.view_confirmed_fix_issue_select and can add the result to
 * a parent. bind checks each required child id in turn, stops at the first one that is missing and
 * reports it by resource name; otherwise it builds the binding through the private constructor, so
 * a returned binding never holds a null field.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.android.diagnostic.NoDataFmhView;
import com.jalrirel.android.diagnostic.NoPremiumBlurredView;
import com.jalrirel.android.diagnostic.issueselect.ConfirmedFixIssueSelectContentView;
import com.jalrirel.android.views.LoadingView;
import com.jalrirel.android.views.NetworkErrorView;
import com.jalrirel.two.R;

public final class ViewConfirmedFixIssueSelectBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bannerSubtext;

  @NonNull
  public final NoPremiumBlurredView blurredView;

  @NonNull
  public final ConfirmedFixIssueSelectContentView contentView;

  @NonNull
  public final LoadingView fixesLoadingView;

  @NonNull
  public final ConstraintLayout headerBanner;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final NetworkErrorView networkErrorView;

  @NonNull
  public final NoDataFmhView noDataHotlineView;

  @NonNull
  public final AppCompatImageView premiumShield;

  /**
   * Private so that the only way to get an instance is through bind, after every lookup has
   * succeeded.
   */
  private ViewConfirmedFixIssueSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bannerSubtext, @NonNull NoPremiumBlurredView blurredView,
      @NonNull ConfirmedFixIssueSelectContentView contentView,
      @NonNull LoadingView fixesLoadingView, @NonNull ConstraintLayout headerBanner,
      @NonNull TextView listTitle, @NonNull NetworkErrorView networkErrorView,
      @NonNull NoDataFmhView noDataHotlineView, @NonNull AppCompatImageView premiumShield) {
    this.rootView = rootView;
    this.bannerSubtext = bannerSubtext;
    this.blurredView = blurredView;
    this.contentView = contentView;
    this.fixesLoadingView = fixesLoadingView;
    this.headerBanner = headerBanner;
    this.listTitle = listTitle;
    this.networkErrorView = networkErrorView;
    this.noDataHotlineView = noDataHotlineView;
    this.premiumShield = premiumShield;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfirmedFixIssueSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the view is not attached and the inflater has no parent type to build
    // layout params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConfirmedFixIssueSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps attaching under the caller's control. If
    // attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.view_confirmed_fix_issue_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfirmedFixIssueSelectBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on a failed lookup, it names the view that broke out of
    // the block.
    int id;
    // Lookups run in this order, and the first null ends the block; if both blurred_view and
    // premium_shield are absent, only blurred_view is reported.
    missingId: {
      id = R.id.banner_subtext;
      TextView bannerSubtext = ViewBindings.findChildViewById(rootView, id);
      if (bannerSubtext == null) {
        break missingId;
      }

      id = R.id.blurred_view;
      NoPremiumBlurredView blurredView = ViewBindings.findChildViewById(rootView, id);
      if (blurredView == null) {
        break missingId;
      }

      id = R.id.content_view;
      ConfirmedFixIssueSelectContentView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.fixes_loading_view;
      LoadingView fixesLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (fixesLoadingView == null) {
        break missingId;
      }

      id = R.id.header_banner;
      // The lookup's type comes from this assignment, so a view with this id that is not a
      // ConstraintLayout fails with ClassCastException here rather than returning null.
      ConstraintLayout headerBanner = ViewBindings.findChildViewById(rootView, id);
      if (headerBanner == null) {
        break missingId;
      }

      id = R.id.list_title;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.network_error_view;
      NetworkErrorView networkErrorView = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorView == null) {
        break missingId;
      }

      id = R.id.no_data_hotline_view;
      NoDataFmhView noDataHotlineView = ViewBindings.findChildViewById(rootView, id);
      if (noDataHotlineView == null) {
        break missingId;
      }

      id = R.id.premium_shield;
      AppCompatImageView premiumShield = ViewBindings.findChildViewById(rootView, id);
      if (premiumShield == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast can still throw if the root is
      // not a ConstraintLayout.
      return new ViewConfirmedFixIssueSelectBinding((ConstraintLayout) rootView, bannerSubtext,
          blurredView, contentView, fixesLoadingView, headerBanner, listTitle, networkErrorView,
          noDataHotlineView, premiumShield);
    }
    // Converts the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
