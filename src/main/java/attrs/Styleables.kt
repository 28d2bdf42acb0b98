package attrs

import br.com.bravono.R

/** Attribute sets of views that take another view's attributes. */
object Styleables {
    /** The layout with an avatar takes the collapsing layout's attributes, in the same order. */
    @JvmField
    val CollapsingLayoutWithAvatar: IntArray = R.styleable.CollapsingLayout
}
