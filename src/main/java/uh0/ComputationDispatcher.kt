package uh0

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatcher that computation work of the conversation screen runs on.
 */
class ComputationDispatcher(val dispatcher: CoroutineDispatcher)
