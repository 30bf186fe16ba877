/*
 * Declares a named Kodein module with an empty binding block.
 */
package com.jalrirel.android.diagnostic.issuedetails

import org.kodein.di.DI

@Suppress("unused")
val IssueDetailsModule = DI.Module(name = "IssueDetailsModule") {
}
