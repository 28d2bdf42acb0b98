/*
 * Signals that data fetched from the remote settings server could not be activated.
 */
package com.cydaza.rider.data.remotesettings

class ActivateFetchedFailureException :
    Exception("Failure to activate fetched data from remote config server")
