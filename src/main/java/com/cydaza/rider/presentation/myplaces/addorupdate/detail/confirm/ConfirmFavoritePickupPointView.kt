package com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm

import androidx.annotation.DrawableRes
import maps.MapPoint
import utils.TextResource

/** The map confirm of a saved place's pickup point as its presenter drives it. */
interface ConfirmFavoritePickupPointView {
    fun setMapEnabled(isMapEnabled: Boolean)
    fun showTitle(title: String)
    fun centerMap(point: MapPoint)
    fun showMarker(point: MapPoint, @DrawableRes markerResId: Int)
    fun showAddress(address: TextResource)
    fun showAddressLoading()
    fun showAddressError()
    fun enableConfirmButton()
    fun disableConfirmButton()
}
