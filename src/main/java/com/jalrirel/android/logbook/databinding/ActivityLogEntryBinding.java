/*
 * Holds the 26 child views of the log entry form under a ScrollView root, each as a public final
 * field. The inflate methods build the tree and call bind. bind looks up each child by id in a
 * fixed order, stops at the first lookup that returns null and throws naming that id. Otherwise it
 * casts the root and passes every view to the private constructor. A binding therefore exists only
 * when all 26 views were found, so its child-view fields are never null.
 */
package com.jalrirel.android.logbook.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.jalrirel.android.logbook.R$id;
import com.jalrirel.android.logbook.R$layout;

public final class ActivityLogEntryBinding {
  /**
   * The ScrollView root; getRoot returns it, and bind looks for every child below it.
   */
  private final ScrollView rootView;

  public final Button logEntryCostButton;

  public final LinearLayout logEntryCostLayout;

  /**
   * A plain EditText field; bind casts to EditText, which also accepts subclasses such as
   * AppCompatEditText.
   */
  public final EditText logEntryCostText;

  public final LinearLayout logEntryDateLayout;

  public final TextView logEntryDateText;

  public final TextView logEntryLocationAddressText;

  public final LinearLayout logEntryLocationLayout;

  /**
   * Typed as RelativeLayout, unlike the other layout fields, which are LinearLayouts; the cast in
   * bind must match this type.
   */
  public final RelativeLayout logEntryLocationLayoutLayout;

  public final TextView logEntryLocationNameText;

  public final LinearLayout logEntryLogTypeLayout;

  public final TextView logEntryLogTypeText;

  public final LinearLayout logEntryNotesLayout;

  /**
   * Found by id like the rest, so if it is missing, bind fails even though it takes no input.
   */
  public final ImageView logEntryNotesPlusSign;

  /**
   * AppCompatEditText, while the cost field and the two other-type input fields are plain
   * EditText; the cast in bind requires an AppCompatEditText instance.
   */
  public final AppCompatEditText logEntryNotesText;

  public final LinearLayout logEntryOtherLogTypeLayout;

  public final EditText logEntryOtherLogTypeText;

  public final LinearLayout logEntryOtherServiceTypeLayout;

  public final EditText logEntryOtherServiceTypeText;

  public final LinearLayout logEntryProblemsLayout;

  public final TextView logEntryProblemsText;

  public final LinearLayout logEntryServiceTypeLayout;

  public final TextView logEntryServiceTypeText;

  /**
   * The two RadioButtons are held separately; nothing here groups them or tracks which one is
   * checked.
   */
  public final RadioButton logEntryWhoDiyButton;

  public final LinearLayout logEntryWhoLayout;

  public final RadioButton logEntryWhoMechanicButton;

  public final Toolbar toolbar;

  /**
   * Many parameters share a type (ten LinearLayouts, six TextViews, three EditTexts), so a swapped
   * pair still compiles but binds the wrong view; the argument order in bind must match this list.
   */
  private ActivityLogEntryBinding(ScrollView rootView, Button logEntryCostButton,
      LinearLayout logEntryCostLayout, EditText logEntryCostText,
      LinearLayout logEntryDateLayout, TextView logEntryDateText,
      TextView logEntryLocationAddressText, LinearLayout logEntryLocationLayout,
      RelativeLayout logEntryLocationLayoutLayout,
      TextView logEntryLocationNameText, LinearLayout logEntryLogTypeLayout,
      TextView logEntryLogTypeText, LinearLayout logEntryNotesLayout,
      ImageView logEntryNotesPlusSign, AppCompatEditText logEntryNotesText,
      LinearLayout logEntryOtherLogTypeLayout,
      EditText logEntryOtherLogTypeText,
      LinearLayout logEntryOtherServiceTypeLayout,
      EditText logEntryOtherServiceTypeText, LinearLayout logEntryProblemsLayout,
      TextView logEntryProblemsText, LinearLayout logEntryServiceTypeLayout,
      TextView logEntryServiceTypeText, RadioButton logEntryWhoDiyButton,
      LinearLayout logEntryWhoLayout,
      RadioButton logEntryWhoMechanicButton, Toolbar toolbar) {
    this.rootView = rootView;
    this.logEntryCostButton = logEntryCostButton;
    this.logEntryCostLayout = logEntryCostLayout;
    this.logEntryCostText = logEntryCostText;
    this.logEntryDateLayout = logEntryDateLayout;
    this.logEntryDateText = logEntryDateText;
    this.logEntryLocationAddressText = logEntryLocationAddressText;
    this.logEntryLocationLayout = logEntryLocationLayout;
    this.logEntryLocationLayoutLayout = logEntryLocationLayoutLayout;
    this.logEntryLocationNameText = logEntryLocationNameText;
    this.logEntryLogTypeLayout = logEntryLogTypeLayout;
    this.logEntryLogTypeText = logEntryLogTypeText;
    this.logEntryNotesLayout = logEntryNotesLayout;
    this.logEntryNotesPlusSign = logEntryNotesPlusSign;
    this.logEntryNotesText = logEntryNotesText;
    this.logEntryOtherLogTypeLayout = logEntryOtherLogTypeLayout;
    this.logEntryOtherLogTypeText = logEntryOtherLogTypeText;
    this.logEntryOtherServiceTypeLayout = logEntryOtherServiceTypeLayout;
    this.logEntryOtherServiceTypeText = logEntryOtherServiceTypeText;
    this.logEntryProblemsLayout = logEntryProblemsLayout;
    this.logEntryProblemsText = logEntryProblemsText;
    this.logEntryServiceTypeLayout = logEntryServiceTypeLayout;
    this.logEntryServiceTypeText = logEntryServiceTypeText;
    this.logEntryWhoDiyButton = logEntryWhoDiyButton;
    this.logEntryWhoLayout = logEntryWhoLayout;
    this.logEntryWhoMechanicButton = logEntryWhoMechanicButton;
    this.toolbar = toolbar;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree; with a null parent, the inflater has no parent to derive the root's
   * layout parameters from.
   */
  public static ActivityLogEntryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLogEntryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true leads to addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R$layout.activity_log_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLogEntryBinding bind(View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    missingId: {
      // The first check: if the cost button is absent, id stays R$id.log_entry_cost_button and no
      // later view is looked up.
      id = R$id.log_entry_cost_button;
      Button logEntryCostButton = (Button) ViewBindings.findChildViewById(rootView, id);
      // A null result jumps out of the labelled block to the throw below, skipping every remaining
      // lookup.
      if (logEntryCostButton == null) {
        break missingId;
      }

      id = R$id.log_entry_cost_layout;
      LinearLayout logEntryCostLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (logEntryCostLayout == null) {
        break missingId;
      }

      id = R$id.log_entry_cost_text;
      // An EditText cast; a view of another class under this id throws ClassCastException rather
      // than the missing-view error.
      EditText logEntryCostText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (logEntryCostText == null) {
        break missingId;
      }

      id = R$id.log_entry_date_layout;
      LinearLayout logEntryDateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (logEntryDateLayout == null) {
        break missingId;
      }

      id = R$id.log_entry_date_text;
      TextView logEntryDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logEntryDateText == null) {
        break missingId;
      }

      id = R$id.log_entry_location_address_text;
      TextView logEntryLocationAddressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logEntryLocationAddressText == null) {
        break missingId;
      }

      id = R$id.log_entry_location_layout;
      LinearLayout logEntryLocationLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (logEntryLocationLayout == null) {
        break missingId;
      }

      id = R$id.log_entry_location_layout_layout;
      // Cast to RelativeLayout; a view of another class under this id throws ClassCastException
      // before the null check is reached.
      RelativeLayout logEntryLocationLayoutLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (logEntryLocationLayoutLayout == null) {
        break missingId;
      }

      id = R$id.log_entry_location_name_text;
      TextView logEntryLocationNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logEntryLocationNameText == null) {
        break missingId;
      }

      id = R$id.log_entry_log_type_layout;
      LinearLayout logEntryLogTypeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (logEntryLogTypeLayout == null) {
        break missingId;
      }

      id = R$id.log_entry_log_type_text;
      TextView logEntryLogTypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logEntryLogTypeText == null) {
        break missingId;
      }

      id = R$id.log_entry_notes_layout;
      LinearLayout logEntryNotesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (logEntryNotesLayout == null) {
        break missingId;
      }

      id = R$id.log_entry_notes_plus_sign;
      ImageView logEntryNotesPlusSign = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logEntryNotesPlusSign == null) {
        break missingId;
      }

      id = R$id.log_entry_notes_text;
      // Requires an AppCompatEditText instance; a view that is only an EditText throws
      // ClassCastException here.
      AppCompatEditText logEntryNotesText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (logEntryNotesText == null) {
        break missingId;
      }

      id = R$id.log_entry_other_log_type_layout;
      // Layout and text views, such as this layout and the text after it, are looked up
      // independently; bind does not check that one contains the other.
      LinearLayout logEntryOtherLogTypeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (logEntryOtherLogTypeLayout == null) {
        break missingId;
      }

      id = R$id.log_entry_other_log_type_text;
      EditText logEntryOtherLogTypeText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (logEntryOtherLogTypeText == null) {
        break missingId;
      }

      id = R$id.log_entry_other_service_type_layout;
      LinearLayout logEntryOtherServiceTypeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (logEntryOtherServiceTypeLayout == null) {
        break missingId;
      }

      id = R$id.log_entry_other_service_type_text;
      // Last of the three EditText lookups; the same cast rule applies as for the cost text.
      EditText logEntryOtherServiceTypeText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (logEntryOtherServiceTypeText == null) {
        break missingId;
      }

      id = R$id.log_entry_problems_layout;
      LinearLayout logEntryProblemsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (logEntryProblemsLayout == null) {
        break missingId;
      }

      id = R$id.log_entry_problems_text;
      TextView logEntryProblemsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logEntryProblemsText == null) {
        break missingId;
      }

      id = R$id.log_entry_service_type_layout;
      LinearLayout logEntryServiceTypeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (logEntryServiceTypeLayout == null) {
        break missingId;
      }

      id = R$id.log_entry_service_type_text;
      TextView logEntryServiceTypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logEntryServiceTypeText == null) {
        break missingId;
      }

      id = R$id.log_entry_who_diy_button;
      // Each RadioButton is found by its own id, and if either is absent the whole bind fails.
      RadioButton logEntryWhoDiyButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (logEntryWhoDiyButton == null) {
        break missingId;
      }

      id = R$id.log_entry_who_layout;
      LinearLayout logEntryWhoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (logEntryWhoLayout == null) {
        break missingId;
      }

      id = R$id.log_entry_who_mechanic_button;
      // Paired with logEntryWhoDiyButton; both must exist for bind to succeed.
      RadioButton logEntryWhoMechanicButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (logEntryWhoMechanicButton == null) {
        break missingId;
      }

      // Last of the 26 lookups; getting past it means every view passed to the constructor below
      // is non-null.
      id = R$id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast happens only now, after all lookups. The argument order must follow the
      // constructor's parameter list exactly, because a swap between two LinearLayouts, such as
      // logEntryDateLayout and logEntryLocationLayout, would still compile.
      return new ActivityLogEntryBinding((ScrollView) rootView, logEntryCostButton,
          logEntryCostLayout, logEntryCostText, logEntryDateLayout, logEntryDateText,
          logEntryLocationAddressText, logEntryLocationLayout, logEntryLocationLayoutLayout,
          logEntryLocationNameText, logEntryLogTypeLayout, logEntryLogTypeText, logEntryNotesLayout,
          logEntryNotesPlusSign, logEntryNotesText, logEntryOtherLogTypeLayout,
          logEntryOtherLogTypeText, logEntryOtherServiceTypeLayout, logEntryOtherServiceTypeText,
          logEntryProblemsLayout, logEntryProblemsText, logEntryServiceTypeLayout,
          logEntryServiceTypeText, logEntryWhoDiyButton, logEntryWhoLayout,
          logEntryWhoMechanicButton, toolbar);
    }
    // id still holds the first failed lookup, for example R$id.log_entry_notes_text if only the
    // notes field is absent, and getResourceName turns it into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so only the message text marks it as a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
