/*
 * Renders each results fragment inside a bare FragmentActivity and reads back its views: the
 * scores and status colours on the liveness page, the manual-check branch of the ID verification
 * page, and the status-code error or face-match branch of the government validation page. show
 * commits with commitNow, so the fragment's view exists as soon as show returns. The helpers then
 * look views up by id, and value reads the nested tvValue of a compound row.
 */
package com.telrofen.welcome_sdk.ui.results

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.data.remote.beans.GovernmentValidationResults
import com.telrofen.welcome_sdk.data.remote.beans.IdVerificationResults
import com.telrofen.welcome_sdk.data.remote.beans.LivenessCheckResults
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus
import com.telrofen.welcome_sdk.ui.results.fragments.GovernmentValidationResultsFragment
import com.telrofen.welcome_sdk.ui.results.fragments.IdVerificationResultsFragment
import com.telrofen.welcome_sdk.ui.results.fragments.LivenessCheckResultsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ResultsFragmentsTest {

    private fun show(fragment: Fragment): View {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    /**
     * Uses a non-null lookup, so a missing id fails the test at this point rather than at a later
     * cast.
     */
    private fun View.child(id: Int): View = findViewById<View>(id)!!

    private fun text(root: View, id: Int) = (root.child(id) as TextView).text.toString()

    /**
     * Rows such as pvPhotoQuality are containers, and the number they show sits in a nested
     * tvValue TextView.
     */
    private fun value(root: View, id: Int) = root.child(id).child(R.id.tvValue) as TextView

    @Test
    fun livenessPageShowsItsScoresInTheirStatusColours() {
        // The pairs are given in the order overall, liveness score, photo quality, as the
        // assertions read them back: 91, 0.9 and 0.2.
        val results = LivenessCheckResults(Pair("91", ResultsStatus.OK), Pair("0.9", ResultsStatus.OK), Pair("0.2", ResultsStatus.FAIL))
        val root = show(LivenessCheckResultsFragment.newInstance(results))

        assertEquals("91", text(root, R.id.tvOverallStatus))
        val quality = value(root, R.id.pvPhotoQuality)
        assertEquals("0.2", quality.text.toString())
        // The FAIL status of the 0.2 quality is expected to paint the value in
        // onboard_sdk_state_fail, so the colour carries the outcome as well as the text.
        assertEquals(ContextCompat.getColor(root.context, R.color.onboard_sdk_state_fail), quality.currentTextColor)
        assertEquals("0.9", value(root, R.id.pvLivenessScore).text.toString())
    }

    @Test
    fun idVerificationNeedingAManualCheckShowsOnlyItsMessage() {
        // The true flag is the manual-check case. With it, the message is expected to show while
        // the overall status and the ID-specific title are GONE.
        val results = IdVerificationResults(Pair("0", ResultsStatus.FAIL), true, emptyMap(), emptyMap())
        val root = show(IdVerificationResultsFragment.newInstance(File("front"), File("back"), results))

        assertEquals(View.VISIBLE, root.child(R.id.tvManualCheckNeeded).visibility)
        assertEquals(View.GONE, root.child(R.id.tvOverallStatus).visibility)
        assertEquals(View.GONE, root.child(R.id.tvTitleIdSpecific).visibility)
    }

    @Test
    fun governmentValidationShowsTheErrorOfItsStatusCodeOrItsMatch() {
        // A FAIL status code of 7 with a null match is expected to show the user-not-found error
        // string in tvError.
        val failed = GovernmentValidationResults(Pair("0", ResultsStatus.FAIL), Pair("status", Pair("7", ResultsStatus.FAIL)), null, emptyMap())
        val error = show(GovernmentValidationResultsFragment.newInstance(null, failed))
        assertEquals(error.context.getString(R.string.onboard_sdk_ine_validation_user_not_found_error), text(error, R.id.tvError))

        // With no status code and an OK match of 97, the page is expected to use the face-match
        // label and show 97 in pvRecognitionConfidence. With an empty OCR map, the OCR container
        // stays GONE.
        val matched = GovernmentValidationResults(Pair("88", ResultsStatus.OK), null, Pair("97", ResultsStatus.OK), emptyMap())
        val root = show(GovernmentValidationResultsFragment.newInstance(null, matched))
        assertEquals(root.context.getString(R.string.onboard_sdk_government_face_match), text(root, R.id.tvLabelMatchingResults))
        assertEquals("97", value(root, R.id.pvRecognitionConfidence).text.toString())
        assertEquals(View.GONE, root.child(R.id.containerOcrValidation).visibility)
    }

    @Test
    fun governmentValidationsOcrFieldsStopAtTheirHiddenNamePrefix() {
        val results = GovernmentValidationResults(Pair("88", ResultsStatus.OK), null, Pair("97", ResultsStatus.OK),
            mapOf("name" to Pair("ok", ResultsStatus.OK)))
        val stop = assertThrows(UnsupportedOperationException::class.java) { show(GovernmentValidationResultsFragment.newInstance(null, results)) }
        assertTrue(stop.stackTrace.any { it.className == GovernmentValidationResultsFragment::class.java.name })
    }
}
