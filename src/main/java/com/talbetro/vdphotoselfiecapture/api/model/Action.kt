/*
 * Models one head-movement step of a challenge and runs it as a state machine that advances once
 * per camera frame. The caller passes each detected face to checkFaceAction. That method resolves
 * a target position from the direction parameter and the current ActionStatus, gets the face
 * orientation from OrientationDetector, and moves two leaky counters up or down. When the
 * validation counter reaches its threshold while reaching the position, the status switches to a
 * return state and the target becomes CENTER_CENTER. Help text, help animation and arrows all
 * depend on the same direction and status, and resetParameters clears the run state before the
 * step is rerun.
 */
package com.talbetro.vdphotoselfiecapture.api.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.mlkit.vision.face.Face
import com.zenratro.config.PropertyNameNotFoundException
import errors.ErrorLogger
import logging.Logger
import capture.HelpAnimations
import capture.Orientation
import capture.OrientationDetector
import capture.ProgressDrawables
import config.Configuration
import ui.BaseFragment
import java.util.Date

/**
 * Only name, type (read from the JSON key "class") and parameters are parceled. The other
 * properties are runtime state, so a restored Action starts with their default values.
 */
@Keep
class Action(
    var name: String,
    @SerializedName("class")
    var type: String,
    var parameters: Parameters
) : Parcelable {

    @Keep
    object TYPE {
        /**
         * The only supported type. isValid compares it case-sensitively, while every other check
         * here ignores case.
         */
        const val MOVE_HEAD_AND_BACK: String = "move-head-and-back"
    }

    @Keep
    enum class AccomplishStatus {
        /**
         * Results of one checkFaceAction call. RETURNING_TO_CENTER is returned only on the frame
         * where the status switches to a return state.
         */
        TIMEOUT, RETURNING_TO_CENTER, WRONG_MOVEMENT, NOT_ACCOMPLISHED, ACCOMPLISHED
    }

    @Keep
    enum class ActionStatus {
        /**
         * The four return states record which off-center position was just reached, so that
         * isErrorMovement can still tolerate that position on the way back.
         */
        REACHING_POSITION,
        RETURNING_TO_CENTER_HORIZONTAL_LEFT,
        RETURNING_TO_CENTER_HORIZONTAL_RIGHT,
        RETURNING_TO_CENTER_VERTICAL_TOP,
        RETURNING_TO_CENTER_VERTICAL_BOTTOM
    }

    /**
     * Set per action by Challenge.setTimeoutSeconds and measured from webVTTStartTime, not from
     * challengeStartDetectionTime.
     */
    var timeoutSeconds: Int = 0
    var challengeStartDetectionTime: Long = 0
    /**
     * 0 means unset. The first checkFaceAction call sets it to the current time in milliseconds.
     */
    var webVTTStartTime: Long = 0
    var webVTTEndTime: Long = 0
    /**
     * Both counters rise on a matching frame and fall by one, never below 0, otherwise. One stray
     * frame therefore does not wipe out progress.
     */
    private var actionValidationIndex = 0
    private var actionInvalidationIndex = 0
    /**
     * These defaults hold until setValidationActionThresholdFromCameraFPS replaces them.
     */
    var validationActionThreshold = 3
    var invalidationActionThreshold = 10
    private var actionStatus: ActionStatus = ActionStatus.REACHING_POSITION

    /**
     * A frame counts as an error when the face is neither in the dead zone, nor at the target, nor
     * at the position allowed for the status. While reaching the position, CENTER_CENTER is
     * allowed, so for a "left" step both CENTER_LEFT and CENTER_CENTER are fine but TOP_CENTER is
     * an error.
     */
    private fun isErrorMovement(currentPosition: Orientation.Position, targetPosition: Orientation.Position, actionStatus: ActionStatus): Boolean {
        return when (actionStatus) {
            ActionStatus.REACHING_POSITION -> {
                ((currentPosition != Orientation.Position.DEAD_ZONE
                        && currentPosition != Orientation.Position.CENTER_CENTER
                        && currentPosition != targetPosition))
            }
            // In the return states the target is CENTER_CENTER. After a "top" step, the dead zone,
            // TOP_CENTER and CENTER_CENTER are tolerated, and CENTER_LEFT counts as an error.
            ActionStatus.RETURNING_TO_CENTER_VERTICAL_TOP -> {
                (currentPosition != Orientation.Position.DEAD_ZONE
                        && currentPosition != Orientation.Position.TOP_CENTER
                        && currentPosition != targetPosition)
            }
            ActionStatus.RETURNING_TO_CENTER_VERTICAL_BOTTOM -> {
                (currentPosition != Orientation.Position.DEAD_ZONE
                        && currentPosition != Orientation.Position.BOTTOM_CENTER
                        && currentPosition != targetPosition)
            }
            ActionStatus.RETURNING_TO_CENTER_HORIZONTAL_LEFT -> {
                (currentPosition != Orientation.Position.DEAD_ZONE
                        && currentPosition != Orientation.Position.CENTER_LEFT
                        && currentPosition != targetPosition)
            }
            ActionStatus.RETURNING_TO_CENTER_HORIZONTAL_RIGHT -> {
                (currentPosition != Orientation.Position.DEAD_ZONE
                        && currentPosition != Orientation.Position.CENTER_RIGHT
                        && currentPosition != targetPosition)
            }
        }
    }

    /**
     * This clears only the per-run state. timeoutSeconds and both thresholds keep their values.
     */
    fun resetParameters() {
        actionStatus = ActionStatus.REACHING_POSITION
        actionValidationIndex = 0
        actionInvalidationIndex = 0
        challengeStartDetectionTime = 0
        webVTTStartTime = 0
        webVTTEndTime = 0
    }

    fun isValid(): Boolean {
        // The type must match exactly, so "Move-Head-And-Back" fails here even though the other
        // checks would accept it.
        return this.type in listOf(Action.TYPE.MOVE_HEAD_AND_BACK) && parameters.isValid()
    }

    /*
    * Returns the configured help text for the current action and status.
    * Returns an empty string when there is no context or no text for the action; a missing property is logged.
    * */
    fun getHelpText(context: Context?, configuration: Configuration): String {
        if (context == null) {
            return ""
        }

        try {
            val centerTextKey = "challengecentertext"
            if (this.type.equals(TYPE.MOVE_HEAD_AND_BACK, ignoreCase = true)) {
                // A direction other than the four handled here falls through and returns an empty
                // string.
                when (parameters.direction) {
                    "bottom" ->
                        return configuration.getString(if (actionStatus == ActionStatus.REACHING_POSITION) "challengebottomtext" else centerTextKey)
                    "top" ->
                        return configuration.getString(if (actionStatus == ActionStatus.REACHING_POSITION) "challengetoptext" else centerTextKey)
                    "left" ->
                        return configuration.getString(if (actionStatus == ActionStatus.REACHING_POSITION) "challengelefttext" else centerTextKey)
                    "right" ->
                        return configuration.getString(if (actionStatus == ActionStatus.REACHING_POSITION) "challengerighttext" else centerTextKey)
                }
            }
        } catch (e: PropertyNameNotFoundException) {
            // The exception is only logged, and the method then returns an empty string.
            ErrorLogger.logException(TAG, e)
        }
        return ""
    }

    fun getHelpAnimation(): Int {
        if (this.type.equals(TYPE.MOVE_HEAD_AND_BACK, ignoreCase = true)) {
            // This uses the same direction and status split as getHelpText: the forward animation
            // while reaching the position, the return animation after that.
            when (parameters.direction) {
                "bottom" ->
                    return if (actionStatus == ActionStatus.REACHING_POSITION) HelpAnimations.ANIMATION_BOTTOM else HelpAnimations.ANIMATION_BOTTOM_RETURN
                "top" ->
                    return if (actionStatus == ActionStatus.REACHING_POSITION) HelpAnimations.ANIMATION_TOP else HelpAnimations.ANIMATION_TOP_RETURN
                "left" ->
                    return if (actionStatus == ActionStatus.REACHING_POSITION) HelpAnimations.ANIMATION_LEFT else HelpAnimations.ANIMATION_LEFT_RETURN
                "right" ->
                    return if (actionStatus == ActionStatus.REACHING_POSITION) HelpAnimations.ANIMATION_RIGHT else HelpAnimations.ANIMATION_RIGHT_RETURN
            }
        }
        // 0 is returned for another type or an unknown direction.
        return 0
    }

    override fun describeContents() = 0

    /**
     * The write order must match the read order in CREATOR.createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(type)
        parameters.writeToParcel(dest, flags)
    }

    /**
     * The ranges are inclusive at the upper bound. For example, 25 fps falls in the third branch
     * and gives 6 and 9, while 0 or a negative value gives 2 and 3.
     */
    fun setValidationActionThresholdFromCameraFPS(cameraFPS: Int) {
        when {
            cameraFPS <= 10 -> {
                validationActionThreshold = 2
                invalidationActionThreshold = 3
            }
            cameraFPS <= 20 -> {
                validationActionThreshold = 4
                invalidationActionThreshold = 6
            }
            cameraFPS <= 30 -> {
                validationActionThreshold = 6
                invalidationActionThreshold = 9
            }
            else -> {
                validationActionThreshold = 8
                invalidationActionThreshold = 12
            }
        }
    }

    private fun updateProgressBarProgress(
        fragment: BaseFragment<*, *>,
        arrowImageView: ImageView?,
        currentMovementAchievement: Int
    ) {
        // The achievement value is put into the highest bucket it reaches. For example, 85 selects
        // arrowProgress70 and 19 selects arrowProgress0.
        val drawableId = if (currentMovementAchievement >= 95) {
            ProgressDrawables.arrowProgress95
        } else if (currentMovementAchievement >= 70) {
            ProgressDrawables.arrowProgress70
        } else if (currentMovementAchievement >= 60) {
            ProgressDrawables.arrowProgress60
        } else if (currentMovementAchievement >= 40) {
            ProgressDrawables.arrowProgress40
        } else if (currentMovementAchievement >= 20) {
            ProgressDrawables.arrowProgress20
        } else {
            ProgressDrawables.arrowProgress0
        }
        // A null arrow skips the update. The image change is posted to the UI thread.
        arrowImageView?.let { fragment.runOnUiThread { it.setImageResource(drawableId) } }
    }

    private fun getCurrentProgressArrow(
        leftArrow: ImageView?,
        rightArrow: ImageView?,
        topArrow: ImageView?,
        bottomArrow: ImageView?
    ): ImageView? {
        // An unknown direction gives null, which then hides every arrow.
        return when (parameters.direction) {
            "bottom" -> bottomArrow
            "top" -> topArrow
            "left" -> leftArrow
            "right" -> rightArrow
            else -> null
        }
    }

    fun checkFaceAction(
        fragment: BaseFragment<*, *>,
        face: Face?,
        leftArrow: ImageView?,
        rightArrow: ImageView?,
        topArrow: ImageView?,
        bottomArrow: ImageView?
    ): AccomplishStatus {
        // Timing uses wall-clock milliseconds.
        val currentTime = Date().time

        val currentProgressArrow =
            getCurrentProgressArrow(leftArrow, rightArrow, topArrow, bottomArrow)

        // Only the arrow of the current direction is shown, and only while reaching the position
        fragment.runOnUiThread {
            leftArrow?.let {
                it.visibility =
                    if (currentProgressArrow != null && it.id == currentProgressArrow.id && actionStatus == ActionStatus.REACHING_POSITION) View.VISIBLE else View.GONE
            }
            rightArrow?.let {
                it.visibility =
                    if (currentProgressArrow != null && it.id == currentProgressArrow.id && actionStatus == ActionStatus.REACHING_POSITION) View.VISIBLE else View.GONE
            }
            topArrow?.let {
                it.visibility =
                    if (currentProgressArrow != null && it.id == currentProgressArrow.id && actionStatus == ActionStatus.REACHING_POSITION) View.VISIBLE else View.GONE
            }
            bottomArrow?.let {
                it.visibility =
                    if (currentProgressArrow != null && it.id == currentProgressArrow.id && actionStatus == ActionStatus.REACHING_POSITION) View.VISIBLE else View.GONE
            }
        }

        // webVTTStartTime is not cleared on the switch to a return state, so the timeout covers
        // both the outward and the return movement.
        if (webVTTStartTime == 0L) {
            webVTTStartTime = currentTime
        }

        // For example, with timeoutSeconds 5 and a start at T, a call at T+5001 returns TIMEOUT,
        // while T+5000 continues.
        if (webVTTStartTime + (timeoutSeconds * 1000) < currentTime) {
            return AccomplishStatus.TIMEOUT
        }

        // During the return states this target is CENTER_CENTER.
        val targetPosition = resolveTargetPosition(this, actionStatus)
        val orientation = OrientationDetector.detect(face, actionStatus, targetPosition)
        updateProgressBarProgress(fragment, currentProgressArrow, orientation.getMovementAchievement())

        // Validate current orientation regarding challenge state machine
        val currentFaceOrientation = orientation.getCurrentOrientation()

        // Update counters depending on positioning
        if ((targetPosition == currentFaceOrientation || orientation.getCurrentOrientation() == Orientation.Position.DEAD_ZONE)
            && orientation.getMovementAchievement() >= 100
        ) {
            // A frame counts toward validation only at full achievement (100 or more), and only
            // when the face is at the target or in the dead zone.
            actionValidationIndex++
        } else {
            if (actionValidationIndex > 0) {
                actionValidationIndex--
            }
        }
        // The error check runs independently of validation, so a single frame can lower one
        // counter and raise the other.
        if (isErrorMovement(orientation.getCurrentOrientation(), targetPosition, actionStatus)) {
            actionInvalidationIndex++
        } else {
            if (actionInvalidationIndex > 0) {
                actionInvalidationIndex--
            }

        }

        // Push transitions in status machine
        if (actionValidationIndex >= validationActionThreshold) {
            // With validationActionThreshold 6, for example, the sixth net matching frame while
            // reaching the position triggers this switch instead of ACCOMPLISHED.
            if (actionStatus == ActionStatus.REACHING_POSITION &&
                this.type.equals(TYPE.MOVE_HEAD_AND_BACK, true)
            ) {
                // The return state follows the target position being reached. BOTTOM_CENTER and
                // anything else fall to VERTICAL_BOTTOM.
                actionStatus = when (targetPosition) {
                    Orientation.Position.CENTER_LEFT -> ActionStatus.RETURNING_TO_CENTER_HORIZONTAL_LEFT
                    Orientation.Position.CENTER_RIGHT -> ActionStatus.RETURNING_TO_CENTER_HORIZONTAL_RIGHT
                    Orientation.Position.TOP_CENTER -> ActionStatus.RETURNING_TO_CENTER_VERTICAL_TOP
                    else -> ActionStatus.RETURNING_TO_CENTER_VERTICAL_BOTTOM
                }
                // Both counters restart from zero so that the return movement is judged on its own
                // frames.
                actionValidationIndex = 0
                actionInvalidationIndex = 0
                orientation.setMovementAchievement(0)
                updateProgressBarProgress(fragment, currentProgressArrow, 0)
                if (currentProgressArrow != null) {
                    // The arrow is flipped to point back toward center. For example, a rotation of
                    // 90 becomes 270, and 270 becomes 90.
                    currentProgressArrow.rotation = (currentProgressArrow.rotation + 180) % 360
                }
                return AccomplishStatus.RETURNING_TO_CENTER
            }
        }

        Logger.log(
            "ZENRATRO", "orientation: %s Validation: %d/%d Invalidation: %d/%d",
            orientation.getCurrentOrientationAsString(), actionValidationIndex, validationActionThreshold, actionInvalidationIndex, invalidationActionThreshold
        )

        // Because the comparison is strict, a return state needs threshold+1 net frames. For
        // example, with threshold 6 it needs 7. Validation is checked first, so it wins when both
        // counters exceed their thresholds.
        return if (actionValidationIndex > validationActionThreshold) {
            webVTTEndTime = currentTime
            AccomplishStatus.ACCOMPLISHED
        } else if (actionInvalidationIndex > invalidationActionThreshold) {
            AccomplishStatus.WRONG_MOVEMENT
        } else {
            AccomplishStatus.NOT_ACCOMPLISHED
        }
    }

    companion object {
        private val TAG: String = Action::class.java.simpleName

        @JvmField
        val CREATOR: Parcelable.Creator<Action> = object : Parcelable.Creator<Action> {
            // Reads the fields in write order. readString()!! throws if the parcel holds a null
            // string.
            override fun createFromParcel(source: Parcel): Action = Action(
                source.readString()!!,
                source.readString()!!,
                Parameters.CREATOR.createFromParcel(source)
            )
            override fun newArray(size: Int): Array<Action?> = arrayOfNulls(size)
        }

        /**
         * While returning, the target is always CENTER_CENTER. Before that, it is the position
         * matching the direction. Any other type or direction gives ERROR_UNKNOWN.
         */
        private fun resolveTargetPosition(action: Action, actionStatus: ActionStatus): Orientation.Position {

            if (isReturningToCenter(actionStatus)) {
                return Orientation.Position.CENTER_CENTER
            }

            if (action.type.equals(TYPE.MOVE_HEAD_AND_BACK, ignoreCase = true)) {
                when (action.parameters.direction) {
                    "bottom" -> return Orientation.Position.BOTTOM_CENTER
                    "top" -> return Orientation.Position.TOP_CENTER
                    "left" -> return Orientation.Position.CENTER_LEFT
                    "right" -> return Orientation.Position.CENTER_RIGHT
                }
            }
            return Orientation.Position.ERROR_UNKNOWN
        }

        /**
         * True for all four return states and false only for REACHING_POSITION.
         */
        fun isReturningToCenter(actionStatus: ActionStatus): Boolean {
            return actionStatus == ActionStatus.RETURNING_TO_CENTER_HORIZONTAL_LEFT ||
                    actionStatus == ActionStatus.RETURNING_TO_CENTER_HORIZONTAL_RIGHT ||
                    actionStatus == ActionStatus.RETURNING_TO_CENTER_VERTICAL_BOTTOM ||
                    actionStatus == ActionStatus.RETURNING_TO_CENTER_VERTICAL_TOP
        }
    }
}
