/*
 * Wraps a two-argument callback, a survey question and a mutable state into one no-argument
 * Function0. Its invoke passes all three to one of two static handlers, chosen by the index fixed
 * at construction.
 */
package com.jalrirel.android.manualdiagnostics.internal.ui.components;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

public final class FeedbackQuestionInvoker implements Function0 {
    public final Function2 callback;
    public final SurveyQuestion question;
    public final MutableState state;

    public FeedbackQuestionInvoker(Function2 callback, SurveyQuestion surveyQuestion, MutableState state, int i) {
        this.callback = callback;
        this.question = surveyQuestion;
        this.state = state;
        this.switchIndex = i;
    }

    public final int switchIndex;

    @Override
    public final Object invoke() {
        // Only 0 picks onHappyClicked; every other value, e.g. 1 or -1, falls to
        // onNotHappyClicked.
        switch (switchIndex) {
            case 0:
                return FeedbackViewKt$FeedbackView$1$1$1.onHappyClicked(callback, question, state);
            default:
                return FeedbackViewKt$FeedbackView$1$1$1.onNotHappyClicked(callback, question, state);
        }
    }
}
