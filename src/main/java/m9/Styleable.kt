package m9

import br.com.bravono.R

/** Attribute sets of the asset-sharing views, in the order their readers take them. */
object Styleable {
    /** 0 border flag, 1 fill colour, 2 corner radius, 3 stroke colour, 4 stroke width. */
    @JvmField
    val CameraOverlayLayout: IntArray = R.styleable.CameraOverlayLayout
}
