package markerlayout

import com.cydaza.rider.presentation.customviews.map.MarkerAnchor

/** One place a label may take. */
class AnchorCandidate(val anchor: MarkerAnchor)

/** Scores a candidate: the higher the penalty, the worse the place. */
interface AnchorRule {
    fun penalty(candidate: AnchorCandidate): Float
}

/** Picks the candidate with the lowest total penalty; on a tie the first one listed. */
class AnchorLayout(
    private val candidates: List<AnchorCandidate>,
    private val rules: List<AnchorRule>
) {
    fun bestCandidate(): AnchorCandidate = candidates.minBy { candidate -> rules.sumOf { it.penalty(candidate).toDouble() } }
}

/** A small penalty for leaving the current place, so labels don't jump between equal places. */
class KeepAnchorRule(private val current: MarkerAnchor?) : AnchorRule {
    override fun penalty(candidate: AnchorCandidate) = if (current == null || candidate.anchor.isSameAs(current)) 0f else 1f
}

private fun screenOf(screenMargin: List<ScreenPoint>) = ScreenRect(screenMargin[0], screenMargin[1])

/** A heavy penalty when the marker's icon is on screen but its text is not wholly on screen. */
class ScreenBoundsRule(
    private val screenMargin: List<ScreenPoint>,
    private val iconFrame: android.graphics.Rect?,
    private val position: ScreenPoint
) : AnchorRule {
    override fun penalty(candidate: AnchorCandidate): Float {
        val screen = screenOf(screenMargin)
        val halfWidth = (iconFrame?.width() ?: 0) / 2
        val halfHeight = (iconFrame?.height() ?: 0) / 2
        val icon = ScreenRect(
            ScreenPoint(position.x - halfWidth, position.y + halfHeight),
            ScreenPoint(position.x + halfWidth, position.y - halfHeight)
        )
        if (!screen.contains(icon)) return 0f
        return if (screen.contains(candidate.anchor.textRect(position))) 0f else 100f
    }
}

/** A penalty growing with the part of the text that falls off screen. */
class IntersectionRule(
    private val screenMargin: List<ScreenPoint>,
    private val position: ScreenPoint
) : AnchorRule {
    override fun penalty(candidate: AnchorCandidate): Float {
        val text = candidate.anchor.textRect(position)
        if (text.area <= 0) return 0f
        val outside = text.area - screenOf(screenMargin).overlapArea(text)
        return 50f * outside / text.area
    }
}

/** A penalty for each other marker that the text would cover. */
class MarkerOverlapRule(
    private val position: ScreenPoint,
    private val others: List<ScreenPoint>
) : AnchorRule {
    override fun penalty(candidate: AnchorCandidate): Float {
        val text = candidate.anchor.textRect(position)
        return 10f * others.count { it != position && text.contains(it) }
    }
}
