package k4

import p4.ProfileProvider

/**
 * The bug reporter's host: who is reporting.
 */
interface ReportBugHost {
    fun profileProvider(): ProfileProvider
}
