/* Stand-in (see gameengine/GameView.kt): the states of the waiting game. */
package gamestates

sealed class GameState

class IdleState : GameState()

class PlayingState : GameState()

class GameOverState : GameState()
