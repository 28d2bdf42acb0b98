/*
 * Builds signed-token strings by hand, parses them into a Token and drives the single head-turn
 * action it carries with synthetic faces. jws() puts a JSON payload, base64-encoded without
 * padding or line breaks, between a fixed header and a fixed signature. leftAction() parses one
 * token, sets its timeouts, and resets the action with thresholds for a 10 fps camera. Each
 * check() call stands for one camera frame, so the order of calls is the frame sequence.
 */
package com.talbetro.vdphotoselfiecapture

import android.graphics.Rect
import android.os.Parcel
import android.util.Base64
import androidx.lifecycle.ViewModel
import com.google.mlkit.vision.face.Face
import com.talbetro.vdphotoselfiecapture.api.model.Action
import com.talbetro.vdphotoselfiecapture.api.model.Action.AccomplishStatus
import com.talbetro.vdphotoselfiecapture.api.model.Token
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.BaseFragment

@RunWith(RobolectricTestRunner::class)
class SelfieChallengeTest {
    /**
     * Only the challenge class, the direction and the id vary; the expiry is always five minutes
     * after the timestamp.
     */
    private fun jws(challengeClass: String, direction: String, id: String = "t1"): String {
        val payload = """{"schema":"v1","id":"$id","timestamp":"2026-12-17T02:00:00Z","expires":"2026-12-17T02:05:00Z",""" +
            """"challenge":{"class":"$challengeClass","actions":[{"name":"turn","class":"move-head-and-back","parameters":{"direction":"$direction"}}]}}"""
        return "eyJhbGciOiJFUzI1NiJ9." + Base64.encodeToString(payload.toByteArray(), Base64.NO_WRAP or Base64.NO_PADDING) + ".c2ln"
    }

    private val fragment = object : BaseFragment<ViewModel, Any>() {}

    /**
     * Only the yaw changes between frames; the face box and the other angle stay fixed.
     */
    private fun face(yaw: Float) = Face(Rect(0, 0, 100, 100), 0f, yaw)

    private fun leftAction(): Action {
        val token = Token.getTokenFromJWS(jws("sequential", "left"))!!
        token.challenge.setTimeoutSeconds(60, 30)
        return token.challenge.actions.single().apply {
            resetParameters()
            setValidationActionThresholdFromCameraFPS(10)
        }
    }

    private fun Action.check(yaw: Float) = checkFaceAction(fragment, face(yaw), null, null, null, null)

    @Test
    fun tokenIsReadFromTheJwsAndParcelled() {
        val token = Token.getTokenFromJWS(jws("sequential", "left"))!!
        assertEquals("t1", token.id)
        // Five minutes is 300,000 ms, so both times are parsed from the payload to the
        // millisecond.
        assertEquals(300_000L, token.expires.time - token.timestamp.time)
        val parcel = Parcel.obtain()
        token.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // Reading from position 0 rebuilds the token from the parcel, nested action parameters
        // included.
        assertEquals("left", Token.CREATOR.createFromParcel(parcel).challenge.actions.single().parameters.direction)
        // Only sequential challenges with a known direction parse; other values give null instead
        // of throwing.
        assertNull(Token.getTokenFromJWS(jws("parallel", "left")))
        assertNull(Token.getTokenFromJWS(jws("sequential", "sideways")))
        // a payload whose base64url encoding holds '_' where the standard alphabet has '/'
        assertEquals("???", Token.getTokenFromJWS(jws("sequential", "left", "???").replace('/', '_'))!!.id)
    }

    @Test
    fun turningTheHeadThereAndBackAccomplishesTheAction() {
        val action = leftAction()
        // A yaw of 25 is a turn to the left. The first frame only starts the move, and holding it
        // a second frame switches to returning. The head must then stay centred for three frames
        // before the action counts as accomplished.
        assertEquals(AccomplishStatus.NOT_ACCOMPLISHED, action.check(25f))
        assertEquals(AccomplishStatus.RETURNING_TO_CENTER, action.check(25f))
        assertEquals(listOf(AccomplishStatus.NOT_ACCOMPLISHED, AccomplishStatus.NOT_ACCOMPLISHED, AccomplishStatus.ACCOMPLISHED),
            List(3) { action.check(0f) })
    }

    @Test
    fun turningTheWrongWayIsAWrongMovement() {
        val action = leftAction()
        // A negative yaw is a turn the other way; by the fourth such frame the action reports a
        // wrong movement.
        assertEquals(AccomplishStatus.WRONG_MOVEMENT, List(4) { action.check(-25f) }.last())
    }
}
