/*
 * Binds the content layout, which holds the chart view, the explanation text, the link, the title
 * text and the total price range text. inflate attaches the layout's views straight into the given
 * parent and then binds on that parent. The parent itself therefore serves as the binding's root,
 * and the children are found beneath it. bind stops at the first of the five ids it cannot find
 * and throws with that id's name.
 */
package com.jalrirel.android.vehiclevalue.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalrirel.android.vehiclevalue.R$id;
import com.jalrirel.android.vehiclevalue.R$layout;
import com.jalrirel.android.vehiclevalue.internal.views.ChartView;

import java.util.Objects;

public final class ViewContentBinding {
  private final View rootView;

  public final ChartView chartView;

  public final TextView explanationText;

  public final AppCompatTextView howDoIKnowLink;

  public final TextView titleText;

  public final TextView totalPriceRangeText;

  private ViewContentBinding(View rootView, ChartView chartView, TextView explanationText,
      AppCompatTextView howDoIKnowLink, TextView titleText, TextView totalPriceRangeText) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.explanationText = explanationText;
    this.howDoIKnowLink = howDoIKnowLink;
    this.titleText = titleText;
    this.totalPriceRangeText = totalPriceRangeText;
  }

  /**
   * A parent is required because the layout is always attached; requireNonNull throws
   * NullPointerException with the message parent when it is null, before anything is inflated.
   */
  public static ViewContentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent and returns parent, so its result is not needed.
    inflater.inflate(R$layout.view_content, parent);
    return bind(parent);
  }

  public static ViewContentBinding bind(View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R$id.chart_view;
      ChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R$id.explanation_text;
      TextView explanationText = ViewBindings.findChildViewById(rootView, id);
      if (explanationText == null) {
        break missingId;
      }

      id = R$id.how_do_i_know_link;
      AppCompatTextView howDoIKnowLink = ViewBindings.findChildViewById(rootView, id);
      if (howDoIKnowLink == null) {
        break missingId;
      }

      id = R$id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R$id.total_price_range_text;
      TextView totalPriceRangeText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceRangeText == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any view type may serve as the root
      // here.
      return new ViewContentBinding(rootView, chartView, explanationText, howDoIKnowLink, titleText,
          totalPriceRangeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
