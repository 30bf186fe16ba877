/*
 * Binds the chart layout, exposing its three chart blocks, price texts, three label texts and
 * guide lines as public final fields. The only inflate overload inflates detached, optionally
 * attaches, then runs bind. bind checks the fourteen child ids one by one, in the order the fields
 * are declared, and stops at the first one that is absent. A layout missing several views
 * therefore reports only the earliest of them.
 */
package com.jalrirel.android.vehiclevalue.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.android.vehiclevalue.R$id;
import com.jalrirel.android.vehiclevalue.R$layout;

public final class ViewChartBinding {
  private final ConstraintLayout rootView;

  public final View bottomLine;

  public final TextView excellentText;

  public final TextView fairText;

  public final TextView goodText;

  public final View highChartBlock;

  public final TextView highPriceText;

  public final View lowChartBlock;

  public final TextView lowPriceText;

  public final View middleBottomLine;

  public final View middleChartBlock;

  public final View middleLine;

  public final TextView middlePriceText;

  public final View middleTopLine;

  public final View topLine;

  private ViewChartBinding(ConstraintLayout rootView, View bottomLine, TextView excellentText,
      TextView fairText, TextView goodText, View highChartBlock, TextView highPriceText,
      View lowChartBlock, TextView lowPriceText, View middleBottomLine, View middleChartBlock,
      View middleLine, TextView middlePriceText, View middleTopLine, View topLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.excellentText = excellentText;
    this.fairText = fairText;
    this.goodText = goodText;
    this.highChartBlock = highChartBlock;
    this.highPriceText = highPriceText;
    this.lowChartBlock = lowChartBlock;
    this.lowPriceText = lowPriceText;
    this.middleBottomLine = middleBottomLine;
    this.middleChartBlock = middleChartBlock;
    this.middleLine = middleLine;
    this.middlePriceText = middlePriceText;
    this.middleTopLine = middleTopLine;
    this.topLine = topLine;
  }

  /**
   * There is no single-argument overload, so callers always choose a parent and whether to attach;
   * attachToParent true with a null parent fails at addView.
   */
  public static ViewChartBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R$layout.view_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById, which searches below rootView; its
   * generic return type lets each result land in a View or TextView variable without a cast.
   */
  public static ViewChartBinding bind(View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, after a break, it still holds the id that
      // was just searched for.
      id = R$id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // For example, if bottom_line is found but excellent_text is not, the break leaves id equal
      // to R$id.excellent_text, and the message ends with that resource's full name, in the form
      // package:id/excellent_text.
      id = R$id.excellent_text;
      TextView excellentText = ViewBindings.findChildViewById(rootView, id);
      if (excellentText == null) {
        break missingId;
      }

      id = R$id.fair_text;
      TextView fairText = ViewBindings.findChildViewById(rootView, id);
      if (fairText == null) {
        break missingId;
      }

      id = R$id.good_text;
      TextView goodText = ViewBindings.findChildViewById(rootView, id);
      if (goodText == null) {
        break missingId;
      }

      id = R$id.high_chart_block;
      View highChartBlock = ViewBindings.findChildViewById(rootView, id);
      if (highChartBlock == null) {
        break missingId;
      }

      id = R$id.high_price_text;
      TextView highPriceText = ViewBindings.findChildViewById(rootView, id);
      if (highPriceText == null) {
        break missingId;
      }

      id = R$id.low_chart_block;
      View lowChartBlock = ViewBindings.findChildViewById(rootView, id);
      if (lowChartBlock == null) {
        break missingId;
      }

      id = R$id.low_price_text;
      TextView lowPriceText = ViewBindings.findChildViewById(rootView, id);
      if (lowPriceText == null) {
        break missingId;
      }

      id = R$id.middle_bottom_line;
      View middleBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (middleBottomLine == null) {
        break missingId;
      }

      id = R$id.middle_chart_block;
      View middleChartBlock = ViewBindings.findChildViewById(rootView, id);
      if (middleChartBlock == null) {
        break missingId;
      }

      id = R$id.middle_line;
      View middleLine = ViewBindings.findChildViewById(rootView, id);
      if (middleLine == null) {
        break missingId;
      }

      id = R$id.middle_price_text;
      TextView middlePriceText = ViewBindings.findChildViewById(rootView, id);
      if (middlePriceText == null) {
        break missingId;
      }

      id = R$id.middle_top_line;
      View middleTopLine = ViewBindings.findChildViewById(rootView, id);
      if (middleTopLine == null) {
        break missingId;
      }

      id = R$id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // All fourteen lookups have succeeded by this point; the cast requires the layout root to be
      // a ConstraintLayout.
      return new ViewChartBinding((ConstraintLayout) rootView, bottomLine, excellentText, fairText,
          goodText, highChartBlock, highPriceText, lowChartBlock, lowPriceText, middleBottomLine,
          middleChartBlock, middleLine, middlePriceText, middleTopLine, topLine);
    }
    // getResourceName turns the integer id into its package:type/entry name so the exception text
    // is readable; it throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
