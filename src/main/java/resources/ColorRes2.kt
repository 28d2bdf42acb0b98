package resources

import br.com.bravono.R

/** The bug reporter's paint palette, first to fifth slot. */
object ColorRes2 {
    val firstPaletteColor = R.color.bb_palette_first
    val secondPaletteColor = R.color.bb_palette_second
    val thirdPaletteColor = R.color.bb_palette_third
    val fourthPaletteColor = R.color.bb_palette_fourth
    val fifthPaletteColor = R.color.bb_palette_fifth
}
