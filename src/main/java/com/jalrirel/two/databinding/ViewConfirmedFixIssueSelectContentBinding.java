/*
 * Holds direct references to the fourteen views that make up the issue-select content layout:
 * price range texts, rows, arrows and logo images. inflate builds
 * R.layout.view_confirmed_fix_issue_select_content, optionally adds it to a parent and then calls
 * bind, which is also usable on a tree that is already inflated. bind looks the views up in the
 * alphabetical order of their id names and passes them with the root to the private constructor,
 * fifteen arguments in all. Any missing id aborts binding with an exception that names the first
 * id missing in that order.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.two.R;

public final class ViewConfirmedFixIssueSelectContentBinding {
  /**
   * The view given to bind, cast to LinearLayoutCompat; exposed only through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat breakdownLayout;

  @NonNull
  public final ConstraintLayout contentSeeMoreRow;

  @NonNull
  public final ConstraintLayout contentTitleRow;

  @NonNull
  public final TextView laborRangeText;

  @NonNull
  public final ConstraintLayout partsAndLaborRow;

  @NonNull
  public final TextView partsRangeText;

  @NonNull
  public final AppCompatImageView pieChartLogo;

  @NonNull
  public final TextView repairNameText;

  @NonNull
  public final AppCompatImageView repairPalLogo;

  @NonNull
  public final AppCompatImageView row1Arrow;

  @NonNull
  public final AppCompatImageView row4Arrow;

  @NonNull
  public final TextView tapToSeeText;

  @NonNull
  public final TextView totalPriceRangeText;

  @NonNull
  public final AppCompatImageView wrenchLogo;

  /**
   * Private, so every instance has passed all fourteen lookups in bind and no field can be null.
   */
  private ViewConfirmedFixIssueSelectContentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat breakdownLayout,
      @NonNull ConstraintLayout contentSeeMoreRow, @NonNull ConstraintLayout contentTitleRow,
      @NonNull TextView laborRangeText, @NonNull ConstraintLayout partsAndLaborRow,
      @NonNull TextView partsRangeText, @NonNull AppCompatImageView pieChartLogo,
      @NonNull TextView repairNameText, @NonNull AppCompatImageView repairPalLogo,
      @NonNull AppCompatImageView row1Arrow, @NonNull AppCompatImageView row4Arrow,
      @NonNull TextView tapToSeeText, @NonNull TextView totalPriceRangeText,
      @NonNull AppCompatImageView wrenchLogo) {
    this.rootView = rootView;
    this.breakdownLayout = breakdownLayout;
    this.contentSeeMoreRow = contentSeeMoreRow;
    this.contentTitleRow = contentTitleRow;
    this.laborRangeText = laborRangeText;
    this.partsAndLaborRow = partsAndLaborRow;
    this.partsRangeText = partsRangeText;
    this.pieChartLogo = pieChartLogo;
    this.repairNameText = repairNameText;
    this.repairPalLogo = repairPalLogo;
    this.row1Arrow = row1Arrow;
    this.row4Arrow = row4Arrow;
    this.tapToSeeText = tapToSeeText;
    this.totalPriceRangeText = totalPriceRangeText;
    this.wrenchLogo = wrenchLogo;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfirmedFixIssueSelectContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the view for that parent without adding it;
    // adding happens next only when requested. attachToParent set to true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.view_confirmed_fix_issue_select_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfirmedFixIssueSelectContentBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that after a break it holds exactly the id whose view was not
    // found.
    int id;
    // The first null lookup breaks out, so later ids go unchecked. For example, if row1_arrow and
    // wrench_logo are both absent, lookups stop at row1_arrow after ten lookups and only that name
    // is reported.
    missingId: {
      id = R.id.breakdown_layout;
      // The result type comes from the variable it is assigned to, so a view with this id of
      // another class fails with ClassCastException rather than breaking out.
      LinearLayoutCompat breakdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (breakdownLayout == null) {
        break missingId;
      }

      id = R.id.content_see_more_row;
      ConstraintLayout contentSeeMoreRow = ViewBindings.findChildViewById(rootView, id);
      if (contentSeeMoreRow == null) {
        break missingId;
      }

      id = R.id.content_title_row;
      ConstraintLayout contentTitleRow = ViewBindings.findChildViewById(rootView, id);
      if (contentTitleRow == null) {
        break missingId;
      }

      id = R.id.labor_range_text;
      TextView laborRangeText = ViewBindings.findChildViewById(rootView, id);
      if (laborRangeText == null) {
        break missingId;
      }

      id = R.id.parts_and_labor_row;
      ConstraintLayout partsAndLaborRow = ViewBindings.findChildViewById(rootView, id);
      if (partsAndLaborRow == null) {
        break missingId;
      }

      id = R.id.parts_range_text;
      TextView partsRangeText = ViewBindings.findChildViewById(rootView, id);
      if (partsRangeText == null) {
        break missingId;
      }

      id = R.id.pie_chart_logo;
      AppCompatImageView pieChartLogo = ViewBindings.findChildViewById(rootView, id);
      if (pieChartLogo == null) {
        break missingId;
      }

      id = R.id.repair_name_text;
      TextView repairNameText = ViewBindings.findChildViewById(rootView, id);
      if (repairNameText == null) {
        break missingId;
      }

      id = R.id.repair_pal_logo;
      AppCompatImageView repairPalLogo = ViewBindings.findChildViewById(rootView, id);
      if (repairPalLogo == null) {
        break missingId;
      }

      // row1_arrow and row4_arrow are separate ids, and each must exist on its own for bind to
      // succeed.
      id = R.id.row1_arrow;
      AppCompatImageView row1Arrow = ViewBindings.findChildViewById(rootView, id);
      if (row1Arrow == null) {
        break missingId;
      }

      id = R.id.row4_arrow;
      AppCompatImageView row4Arrow = ViewBindings.findChildViewById(rootView, id);
      if (row4Arrow == null) {
        break missingId;
      }

      id = R.id.tap_to_see_text;
      TextView tapToSeeText = ViewBindings.findChildViewById(rootView, id);
      if (tapToSeeText == null) {
        break missingId;
      }

      id = R.id.total_price_range_text;
      TextView totalPriceRangeText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceRangeText == null) {
        break missingId;
      }

      id = R.id.wrench_logo;
      AppCompatImageView wrenchLogo = ViewBindings.findChildViewById(rootView, id);
      if (wrenchLogo == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root cast throws ClassCastException
      // if the root is not a LinearLayoutCompat.
      return new ViewConfirmedFixIssueSelectContentBinding((LinearLayoutCompat) rootView,
          breakdownLayout, contentSeeMoreRow, contentTitleRow, laborRangeText, partsAndLaborRow,
          partsRangeText, pieChartLogo, repairNameText, repairPalLogo, row1Arrow, row4Arrow,
          tapToSeeText, totalPriceRangeText, wrenchLogo);
    }
    // Resolves the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
