package com.cydaza.rider.presentation.avatar.configuration

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import br.com.bravono.R

/** Which of the avatar's layer sets it shows: the plain one, with an overlayer, or as the menu button. */
enum class AvatarType {
    NORMAL,
    WITH_OVERLAYER,
    MENU
}

/** How the acronym of a user without a picture is written. */
sealed class AcronymStyle(val textSize: Float, @ColorRes val textColor: Int) {
    class Standard : AcronymStyle(16f, R.color.avatar_acronym_text)
}

/** An avatar's look: its layer set, whether its loader keeps running, and its acronym's style. */
data class AvatarConfiguration @JvmOverloads constructor(
    val type: AvatarType = AvatarType.NORMAL,
    val showLoader: Boolean = false,
    val composition: AcronymStyle = AcronymStyle.Standard()
)

/** A round drawable with a user's initials on a background colour. */
class AcronymDrawableBuilder(private val context: Context) {
    @ColorRes private var backgroundColor: Int = R.color.avatar_acronym_text
    private var textSize = 16f
    @ColorRes private var textColor: Int = R.color.avatar_acronym_text
    private var text = ""

    fun setBackgroundColor(@ColorRes color: Int) = apply { backgroundColor = color }

    fun setTextSize(size: Float) = apply { textSize = size }

    fun setTextColor(@ColorRes color: Int) = apply { textColor = color }

    fun setText(acronym: String) = apply { text = acronym }

    fun build(): Drawable {
        val density = context.resources.displayMetrics.scaledDensity
        val background = ContextCompat.getColor(context, backgroundColor)
        val foreground = ContextCompat.getColor(context, textColor)
        val size = textSize * density
        val acronym = text
        return object : Drawable() {
            private val circle = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = background }
            private val letters = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = foreground
                textSize = size
                textAlign = Paint.Align.CENTER
            }

            override fun draw(canvas: Canvas) {
                val radius = Math.min(bounds.width(), bounds.height()) / 2f
                canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, circle)
                canvas.drawText(acronym, bounds.exactCenterX(), bounds.exactCenterY() - (letters.descent() + letters.ascent()) / 2, letters)
            }

            override fun setAlpha(alpha: Int) {
                circle.alpha = alpha
                letters.alpha = alpha
            }

            override fun setColorFilter(colorFilter: ColorFilter?) {
                letters.colorFilter = colorFilter
            }

            @Deprecated("Deprecated in Java")
            override fun getOpacity() = PixelFormat.TRANSLUCENT
        }
    }
}
