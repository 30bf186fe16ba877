/*
 * Derives checklist progress from a State. A question counts as answered unless its YesNo state is
 * UNANSWERED, a section is complete when all its questions are, and percentages follow from
 * section counts.
 */
package com.jalrirel.android.buyersguide

fun InspectionViewModel.State.allComplete(): Boolean =
    completionPercentage() == 1f

fun InspectionViewModel.State.completedSectionsCount(): Int =
    SectionsEnum.entries.count { isSectionCompleted(it) }

/**
 * Integer count divided by a float total, so 3 of 4 sections gives 0.75.
 */
fun InspectionViewModel.State.completionPercentage(): Float =
    completedSectionsCount() / SectionsEnum.entries.size.toFloat()

fun InspectionViewModel.State.isSectionCompleted(section: SectionsEnum): Boolean =
    section.questions.all { question ->
        val questionType = existingAnswers[question] ?: question.type
        when (questionType) {
            is QuestionType.YesNo -> questionType.state != QuestionType.YesNo.State.UNANSWERED
        }
    }

fun InspectionViewModel.State.sectionIssuesCount(section: SectionsEnum) =
    section.questions.count { question ->
        val questionType = existingAnswers[question] ?: question.type
        when (questionType) {
            is QuestionType.YesNo -> questionType.state == QuestionType.YesNo.State.NO
        }
    }
