/*
 * Checks the generated OnboardSdkResultsPropertyViewBinding. Bound to a view inflated from its own
 * layout, it finds its views by id, tvName among them. Bound to an empty LinearLayout, it throws a
 * NullPointerException that names the first id it could not find.
 */
package com.telrofen.welcome_sdk.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import com.telrofen.welcome_sdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewBindingsTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun bindFindsEachViewOfItsLayoutAndNamesTheFirstOneMissing() {
        val row = LayoutInflater.from(context).inflate(R.layout.onboard_sdk_results_property_view, null)
        val binding = OnboardSdkResultsPropertyViewBinding.bind(row)
        assertEquals(R.id.tvName, binding.tvName.id)

        val error = runCatching { OnboardSdkResultsPropertyViewBinding.bind(LinearLayout(context)) }.exceptionOrNull()
        assertTrue(error is NullPointerException)
        // The message ends with the resource name of ivStatus, so ivStatus is the first view the
        // binder looks up.
        assertTrue(error!!.message!!.endsWith("id/ivStatus"))
    }
}
