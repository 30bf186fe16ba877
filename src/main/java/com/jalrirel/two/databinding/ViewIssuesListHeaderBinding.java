/*
 * Holds direct references to the nine views of the issues-list header: status and description
 * texts, an issue count layout, a divider line and three severity images. Unlike a binding whose
 * root is the inflated view, inflate adds the layout's contents directly into the given parent and
 * then binds the parent itself, so the binding's root is that parent. bind looks up each child id
 * in a fixed order and throws with the resource name of the first one not found; only when all are
 * present does it call the private constructor.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.jalrirel.two.R;

import java.util.Objects;

public final class ViewIssuesListHeaderBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView diagnosticReportIssuesText;

  @NonNull
  public final TextView diagnosticReportStatusDescriptionText;

  @NonNull
  public final TextView diagnosticReportStatusText;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final AppCompatImageView greenSeverityImage;

  @NonNull
  public final LinearLayout issueCountLayout;

  @NonNull
  public final AppCompatImageView redSeverityImage;

  @NonNull
  public final LinearLayout severityImagesLayout;

  @NonNull
  public final AppCompatImageView yellowSeverityImage;

  /**
   * Private, so a binding only comes from bind after all nine lookups have succeeded.
   */
  private ViewIssuesListHeaderBinding(@NonNull View rootView,
      @NonNull TextView diagnosticReportIssuesText,
      @NonNull TextView diagnosticReportStatusDescriptionText,
      @NonNull TextView diagnosticReportStatusText, @NonNull View dividerLine,
      @NonNull AppCompatImageView greenSeverityImage, @NonNull LinearLayout issueCountLayout,
      @NonNull AppCompatImageView redSeverityImage, @NonNull LinearLayout severityImagesLayout,
      @NonNull AppCompatImageView yellowSeverityImage) {
    this.rootView = rootView;
    this.diagnosticReportIssuesText = diagnosticReportIssuesText;
    this.diagnosticReportStatusDescriptionText = diagnosticReportStatusDescriptionText;
    this.diagnosticReportStatusText = diagnosticReportStatusText;
    this.dividerLine = dividerLine;
    this.greenSeverityImage = greenSeverityImage;
    this.issueCountLayout = issueCountLayout;
    this.redSeverityImage = redSeverityImage;
    this.severityImagesLayout = severityImagesLayout;
    this.yellowSeverityImage = yellowSeverityImage;
  }

  @NonNull
  public static ViewIssuesListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with a NullPointerException carrying the message "parent" before
    // anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument form with a non-null parent adds the inflated views to parent directly.
    inflater.inflate(R.layout.view_issues_list_header, parent);
    // The parent is bound rather than the inflated view, so the lookups search every child of
    // parent, not only the newly added header views; these ids must be unique within parent for
    // the right views to be found.
    return bind(parent);
  }

  @NonNull
  public static ViewIssuesListHeaderBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it identifies the missing view.
    int id;
    // Lookups run in this order and stop at the first null; if divider_line is absent, the three
    // text lookups have succeeded and id is R.id.divider_line.
    missingId: {
      id = R.id.diagnostic_report_issues_text;
      TextView diagnosticReportIssuesText = ViewBindings.findChildViewById(rootView, id);
      if (diagnosticReportIssuesText == null) {
        break missingId;
      }

      id = R.id.diagnostic_report_status_description_text;
      TextView diagnosticReportStatusDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (diagnosticReportStatusDescriptionText == null) {
        break missingId;
      }

      id = R.id.diagnostic_report_status_text;
      TextView diagnosticReportStatusText = ViewBindings.findChildViewById(rootView, id);
      if (diagnosticReportStatusText == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.green_severity_image;
      AppCompatImageView greenSeverityImage = ViewBindings.findChildViewById(rootView, id);
      if (greenSeverityImage == null) {
        break missingId;
      }

      id = R.id.issue_count_layout;
      LinearLayout issueCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (issueCountLayout == null) {
        break missingId;
      }

      id = R.id.red_severity_image;
      AppCompatImageView redSeverityImage = ViewBindings.findChildViewById(rootView, id);
      if (redSeverityImage == null) {
        break missingId;
      }

      id = R.id.severity_images_layout;
      LinearLayout severityImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (severityImagesLayout == null) {
        break missingId;
      }

      id = R.id.yellow_severity_image;
      AppCompatImageView yellowSeverityImage = ViewBindings.findChildViewById(rootView, id);
      if (yellowSeverityImage == null) {
        break missingId;
      }

      // rootView is stored uncast, so no type check can fail at this step.
      return new ViewIssuesListHeaderBinding(rootView, diagnosticReportIssuesText,
          diagnosticReportStatusDescriptionText, diagnosticReportStatusText, dividerLine,
          greenSeverityImage, issueCountLayout, redSeverityImage, severityImagesLayout,
          yellowSeverityImage);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
