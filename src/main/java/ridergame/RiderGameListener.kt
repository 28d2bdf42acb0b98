package ridergame

/** Told when the rider closes the waiting game or it ends. */
interface RiderGameListener {
    fun onGameDismissed()

    fun onGameFinished()
}
