package app.client.main.presentation.pricing.breakdown.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TableRow
import android.widget.TextView
import app.client.main.presentation.pricing.breakdown.BreakdownItem
import br.com.bravono.R
import com.cydaza.rider.domain.pricing.InfoAlert

/** One line of a price's breakdown; a line with an explanation offers it on a tap of its info. */
class PriceBreakdownLineView(context: Context, attrs: AttributeSet?) : TableRow(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_price_breakdown_line, this, true)
    }

    fun setItems(item: BreakdownItem, infoAlertListener: (String, InfoAlert) -> Unit) {
        findViewById<TextView>(R.id.breakdownLineName).text = item.name
        findViewById<TextView>(R.id.breakdownLineAmount).text = item.amountFormatted
        val info = findViewById<View>(R.id.breakdownLineInfo)
        val alert = item.infoAlert
        info.visibility = if (alert != null) View.VISIBLE else View.GONE
        info.setOnClickListener { alert?.let { infoAlertListener(item.name, it) } }
    }

    /** Draws the eye to the line: it fades out and back once. */
    fun pulsate() {
        startAnimation(AlphaAnimation(1f, 0.4f).apply {
            duration = 300
            repeatCount = 1
            repeatMode = Animation.REVERSE
        })
    }
}
