package com.cydaza.rider.presentation.customviews.map

import android.content.Context

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions

import mapextensions.drawableBitmap

/** An item stands on its point like a pin, with its title for the info window. */
internal object ItemMarkerOptionsFactory {
    fun build(context: Context, marker: MapMarker.Item): MarkerOptions = MarkerOptions()
        .position(marker.point.toLatLng())
        .icon(BitmapDescriptorFactory.fromBitmap(context.drawableBitmap(marker.icon)))
        .anchor(0.5f, 1f)
        .title(marker.title)
}
