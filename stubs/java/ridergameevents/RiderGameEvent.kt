/* Stand-in (see gameengine/GameView.kt): what the waiting game tells the app. */
package ridergameevents

sealed class RiderGameEvent {
    object Started : RiderGameEvent()
    object Tapped : RiderGameEvent()
    object GameOver : RiderGameEvent()
}
