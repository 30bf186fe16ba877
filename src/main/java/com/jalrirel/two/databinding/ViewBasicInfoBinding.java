/*
 * Gives typed access to the fourteen child views of the view_basic_info layout: a list, nine text
 * views, four dividers and a severity image. inflate requires a parent argument and passes the
 * inflated root to bind. bind checks the ids one after another, and the first absent one stops the
 * walk with a NullPointerException naming that id. When all are present it casts the root to
 * LinearLayoutCompat and stores every view in a final field, so the object never changes after
 * construction.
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

import com.jalrirel.android.views.UnoptimizedListView;
import com.jalrirel.two.R;

public final class ViewBasicInfoBinding {
  /**
   * Set from the view handed to bind. A root that is not a LinearLayoutCompat fails the cast in
   * bind with ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Resolved first in bind, so if it is absent the error names consequences_list, whatever else is
   * missing.
   */
  @NonNull
  public final UnoptimizedListView consequencesList;

  @NonNull
  public final TextView consequencesTitle;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final TextView errorTypeContentText;

  @NonNull
  public final TextView errorTypeTitleText;

  @NonNull
  public final TextView possibleWarningContent;

  @NonNull
  public final TextView possibleWarningTitle;

  @NonNull
  public final AppCompatImageView severityLevelImage;

  @NonNull
  public final TextView severityLevelTitleText;

  @NonNull
  public final TextView simpleDescriptionContentText;

  @NonNull
  public final TextView simpleDescriptionTitleText;

  /**
   * Takes the root and all fourteen children in the same order bind resolves them. Private, so
   * only bind, after its null checks, can create instances.
   */
  private ViewBasicInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull UnoptimizedListView consequencesList, @NonNull TextView consequencesTitle,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull TextView errorTypeContentText, @NonNull TextView errorTypeTitleText,
      @NonNull TextView possibleWarningContent, @NonNull TextView possibleWarningTitle,
      @NonNull AppCompatImageView severityLevelImage, @NonNull TextView severityLevelTitleText,
      @NonNull TextView simpleDescriptionContentText, @NonNull TextView simpleDescriptionTitleText) {
    this.rootView = rootView;
    this.consequencesList = consequencesList;
    this.consequencesTitle = consequencesTitle;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.errorTypeContentText = errorTypeContentText;
    this.errorTypeTitleText = errorTypeTitleText;
    this.possibleWarningContent = possibleWarningContent;
    this.possibleWarningTitle = possibleWarningTitle;
    this.severityLevelImage = severityLevelImage;
    this.severityLevelTitleText = severityLevelTitleText;
    this.simpleDescriptionContentText = simpleDescriptionContentText;
    this.simpleDescriptionTitleText = simpleDescriptionTitleText;
  }

  @NonNull
  public static ViewBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent only supplies layout params. With
    // attachToParent true the root is added by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_basic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBasicInfoBinding bind(@NonNull View rootView) {
    // Reassigned before each of the fourteen lookups, so after any break it holds exactly the id
    // that returned null.
    int id;
    missingId: {
      id = R.id.consequences_list;
      // Found by id under rootView and cast to the field type. A view of another class here throws
      // ClassCastException rather than reaching the null check.
      UnoptimizedListView consequencesList = (UnoptimizedListView) ViewBindings.findChildViewById(rootView, id);
      if (consequencesList == null) {
        break missingId;
      }

      id = R.id.consequences_title;
      TextView consequencesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (consequencesTitle == null) {
        break missingId;
      }

      id = R.id.divider1;
      // The four dividers are kept as plain View with no cast, so any view class with these ids is
      // accepted.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.error_type_content_text;
      TextView errorTypeContentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTypeContentText == null) {
        break missingId;
      }

      id = R.id.error_type_title_text;
      TextView errorTypeTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTypeTitleText == null) {
        break missingId;
      }

      id = R.id.possible_warning_content;
      TextView possibleWarningContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (possibleWarningContent == null) {
        break missingId;
      }

      id = R.id.possible_warning_title;
      TextView possibleWarningTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (possibleWarningTitle == null) {
        break missingId;
      }

      id = R.id.severity_level_image;
      // The only child cast to AppCompatImageView. A plain ImageView under this id would fail the
      // cast.
      AppCompatImageView severityLevelImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (severityLevelImage == null) {
        break missingId;
      }

      id = R.id.severity_level_title_text;
      TextView severityLevelTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (severityLevelTitleText == null) {
        break missingId;
      }

      id = R.id.simple_description_content_text;
      TextView simpleDescriptionContentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (simpleDescriptionContentText == null) {
        break missingId;
      }

      id = R.id.simple_description_title_text;
      TextView simpleDescriptionTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (simpleDescriptionTitleText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views. Argument order must match
      // the constructor parameters one for one.
      return new ViewBasicInfoBinding((LinearLayoutCompat) rootView, consequencesList,
          consequencesTitle, divider1, divider2, divider3, divider4, errorTypeContentText,
          errorTypeTitleText, possibleWarningContent, possibleWarningTitle, severityLevelImage,
          severityLevelTitleText, simpleDescriptionContentText, simpleDescriptionTitleText);
    }
    // Example: if every view before error_type_content_text is found but that one is not, id is
    // R.id.error_type_content_text and the message reads the fixed prefix followed by that id's
    // full resource name. The nine later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
