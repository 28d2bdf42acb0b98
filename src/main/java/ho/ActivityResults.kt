package ho

import android.content.Intent

/**
 * A result of a screen started for result, handed to the fragments that take it.
 */
data class ModuleResult(val requestCode: Int, val resultCode: Int, val data: Intent?)

/**
 * A fragment that takes the results the router parses.
 */
interface ActivityResultListener {
    fun onModuleResult(result: ModuleResult)
}

/**
 * Parses the results of the request codes registered with it; other codes it doesn't handle.
 */
object ActivityResultRouter {
    private val requestCodes = mutableSetOf<Int>()

    fun register(requestCode: Int) {
        requestCodes += requestCode
    }

    fun handles(requestCode: Int): Boolean = requestCode in requestCodes

    fun parse(requestCode: Int, resultCode: Int, data: Intent?) = ModuleResult(requestCode, resultCode, data)
}
