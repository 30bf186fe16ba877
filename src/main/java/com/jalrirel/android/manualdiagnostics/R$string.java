/*
 * Holds integer string resource identifiers for the manual-diagnostics screens. Each field is
 * assigned exactly once in the static initializer, and code reads these fields when it needs a
 * string identifier.
 */
package com.jalrirel.android.manualdiagnostics;

public abstract class R$string {
    /**
     * Every field is final and has no initializer here, so each value comes only from the static
     * block.
     */
    public static final int additional_diagnostics;
    public static final int call_mechanic_cta;
    public static final int feedback;
    public static final int find_repair_shop;
    public static final int i_didn_t_receive_a_potential_cause;
    public static final int i_don_t_know_what_to_do_next;
    public static final int other;
    public static final int potential_cause;
    public static final int thanks_for_your_feedback;
    public static final int the_potential_cause_isn_t_correct;
    public static final int was_this_information_helpful;
    public static final int why_was_it_not_helpful;

    static {
        // The assignments run once, when the class is first initialized.
        additional_diagnostics = 2131755082;
        call_mechanic_cta = 2131755180;
        feedback = 2131755514;
        find_repair_shop = 2131755527;
        i_didn_t_receive_a_potential_cause = 2131755646;
        i_don_t_know_what_to_do_next = 2131755648;
        other = 2131756243;
        potential_cause = 2131756392;
        thanks_for_your_feedback = 2131756868;
        the_potential_cause_isn_t_correct = 2131756870;
        was_this_information_helpful = 2131757000;
        why_was_it_not_helpful = 2131757016;
    }
}
