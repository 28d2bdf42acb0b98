package base

/**
 * What a list screen shows under its toolbar: its content, the error with a retry, or that it is empty.
 */
sealed class ToolbarState {
    class Content : ToolbarState()

    class Error : ToolbarState()

    class Empty : ToolbarState()
}
