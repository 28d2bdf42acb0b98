/*
 * Holds the text, color and font settings of a snackbar label and draws it as underlined Material
 * text when invoked with a row scope.
 */
package com.telrofen.welcome_sdk.ui.composables.incode_ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

internal class IncodeSnackbarText(
    private val text: String,
    private val color: Color,
    private val fontSize: TextUnit,
    private val fontWeight: FontWeight?,
    private val fontFamily: FontFamily?,
) {

    /**
     * The RowScope parameter lets instances be called from inside a Row's content lambda.
     */
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            text = text,
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            style = TextStyle(textDecoration = TextDecoration.Underline),
        )
    }
}
