package u5

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier

/** A whole screen's content, kept clear of the system bars it is drawn under. */
fun Modifier.screenModifier(): Modifier = fillMaxSize().systemBarsPadding()

fun defaultModifier(modifier: Modifier): Modifier = modifier.screenModifier()

/** A screen's message host, placed over the content and clear of the status bar. */
fun contentModifier(modifier: Modifier): Modifier = modifier.fillMaxSize().statusBarsPadding()
