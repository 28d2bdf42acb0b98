/*
 * Kinds of chip shown on a menu item, each with its own payload of counts, an icon, icon items or
 * a label type. Error defaults its count to 0, and Active defaults its state to ACTIVE.
 */
package com.cydaza.rider.domain.menu

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
sealed class MenuChip {
    @DontObfuscate
    class Reserve(val items: Int): MenuChip()

    @DontObfuscate
    class Active(val items: Int, val state: ActiveState = ActiveState.ACTIVE): MenuChip()

    @DontObfuscate
    class Icon(val menuIcon: MenuIcon): MenuChip()

    @DontObfuscate
    class Error(val items: Int = 0): MenuChip()

    @DontObfuscate
    class Info(val menuIcon: MenuIcon, val items: Int): MenuChip()

    @DontObfuscate
    class IconList(val icons: List<IconListItem>): MenuChip()

    @DontObfuscate
    class Label(val labelType: LabelType): MenuChip()
}
