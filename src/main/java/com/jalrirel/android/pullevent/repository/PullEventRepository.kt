/*
 * Combines the create, pull-event, issue and problem interfaces into one repository type.
 * LatestPull is not among them.
 */
package com.jalrirel.android.pullevent.repository

public interface PullEventRepository :
    CreatesPullEvents,
    FetchesPullEvents,
    FetchesIssues,
    FetchesProblems
