/*
 * Screen-less activity that fetches the stored hosts, writes them back with the final flag of each
 * one cleared, and then finishes.
 */
package com.cydaza.rider.presentation.admin.hostspanel.shortcut

import android.app.Activity
import android.os.Bundle
import com.cydaza.rider.RiderApplication
import hc0.k

class RemoveEnvironmentShortCutActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hostInteractor =
            (application as RiderApplication).appComponent.hostsInteractor()

        hostInteractor.fetchHosts().flatMap { hosts ->
            // Each host is stored again with its last constructor flag set to false
            hostInteractor.updateHosts(hosts.map {
                // Passing component1 through component6 keeps the first six properties unchanged,
                // so only the seventh differs from the fetched host.
                it.copy(
                    it.component1(),
                    it.component2(),
                    it.component3(),
                    it.component4(),
                    it.component5(),
                    it.component6(),
                    false
                )
            })
        }.k(
            { finish() },
            {
                (application as RiderApplication).reinitialize()
                // This branch calls reinitialize on the application before closing, unlike the
                // first lambda, which only finishes.
                finish()
            }
        )
    }
}
