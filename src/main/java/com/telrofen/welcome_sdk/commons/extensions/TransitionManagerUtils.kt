/*
 * Starts an animated layout change under a ViewGroup and, only when the accessibility flag is
 * true, runs a callback after the transition ends. The two shorter overloads both lead to the full
 * one. The first supplies a callback that reports a subtree content change to accessibility
 * services and passes it on to the second. The second supplies a new AutoTransition. The full
 * overload attaches its listener before handing the transition to TransitionManager, so the
 * listener is in place when the transition runs.
 */
package com.telrofen.welcome_sdk.commons.extensions

import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.annotation.Keep
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager

@Keep
public object TransitionManagerUtils {

    @JvmStatic
    public fun beginDelayedTransition(
        sceneRoot: ViewGroup,
        isAccessibilityVoiceOverActive: Boolean,
    ) {
        beginDelayedTransition(
            sceneRoot = sceneRoot,
            isAccessibilityVoiceOverActive = isAccessibilityVoiceOverActive,
            onEndCallback = {
                // Notifies accessibility services that the subtree of the scene root changed
                sceneRoot.notifySubtreeAccessibilityStateChanged(
                    sceneRoot,
                    sceneRoot,
                    AccessibilityEvent.CONTENT_CHANGE_TYPE_SUBTREE,
                )
            },
        )
    }

    @JvmStatic
    public fun beginDelayedTransition(
        sceneRoot: ViewGroup,
        isAccessibilityVoiceOverActive: Boolean,
        onEndCallback: () -> Unit,
    ) {
        beginDelayedTransition(
            sceneRoot = sceneRoot,
            transition = AutoTransition(),
            isAccessibilityVoiceOverActive = isAccessibilityVoiceOverActive,
            onEndCallback = onEndCallback,
        )
    }

    @JvmStatic
    public fun beginDelayedTransition(
        sceneRoot: ViewGroup,
        transition: Transition,
        isAccessibilityVoiceOverActive: Boolean,
        onEndCallback: () -> Unit,
    ) {
        // Every call adds a new listener to the given transition, so reusing one Transition object
        // across calls leaves all earlier listeners attached.
        transition.addListener(
            object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {}

                override fun onTransitionEnd(transition: Transition) {
                    // The flag is captured when the transition begins, so an accessibility change
                    // made while it runs has no effect on this callback.
                    if (isAccessibilityVoiceOverActive) {
                        onEndCallback.invoke()
                    }
                }

                override fun onTransitionCancel(transition: Transition) {}
                override fun onTransitionPause(transition: Transition) {
                    //Do nothing
                }

                override fun onTransitionResume(transition: Transition) {
                    //Do nothing
                }
            }
        )
        // TransitionManager records the current state of sceneRoot here and animates the layout
        // changes made right after this call on the next frame.
        TransitionManager.beginDelayedTransition(sceneRoot, transition)
    }
}
