package com.jalrirel.android.issueforecastui;

/**
 * Holds string resource identifiers as static int constants on an abstract class. Because they are
 * compile-time constants, their values are copied into the classes that read them, and those
 * classes see changes only after recompiling.
 */
public abstract class R$string {
  /**
   * The values rise with the alphabetical order of the names but leave gaps between neighbours, so
   * no value can be derived from another.
   */
  public static final int about_this_vehicle = 2131755040;
  
  public static final int call_fixd_mechanic = 2131755177;
  
  public static final int cost_range = 2131755315;
  
  public static final int cost_to_fix_issue = 2131755316;
  
  public static final int give_feedback = 2131755593;
  
  public static final int issue_details = 2131755748;
  
  public static final int issue_forecast_loading_text = 2131755749;
  
  public static final int issue_forecast_title = 2131755750;
  
  public static final int issue_severity_level = 2131755757;
  
  public static final int more_details = 2131756005;
  
  /**
   * most_common_issues and its _subtitle counterpart have adjacent values, as do
   * prevention_checklist and its subtitle.
   */
  public static final int most_common_issues = 2131756009;
  
  public static final int most_common_issues_subtitle = 2131756010;
  
  public static final int network_error_message = 2131756095;
  
  public static final int no_issue_forecast_available = 2131756149;
  
  public static final int occurs_around = 2131756189;
  
  public static final int possible_future_costs = 2131756381;
  
  public static final int potential_major_driving_impact = 2131756393;
  
  public static final int potential_minor_driving_impact = 2131756394;
  
  public static final int prevention_checklist = 2131756434;
  
  public static final int prevention_checklist_subtitle = 2131756435;
  
  public static final int rate_issue_forecast_text = 2131756499;
  
  public static final int retry = 2131756576;
  
  public static final int typical_mileage_issue_occurs_at = 2131756919;
  
  public static final int vehicle_required_for_feature = 2131756961;
  
  public static final int warning_signs = 2131756998;
}
