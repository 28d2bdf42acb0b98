package com.cydaza.rider.presentation.suggestions.map

import com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm.ConfirmFavoritePickupPointActivity

/**
 * Adds a favourite place from the map: the map confirm screen, on the presenter its [AddFavoritePlaceFromMapModule] gives
 * ([AddFavoritePlaceFromMapPresenter]), which opens on the rider's position and saves the confirmed point.
 */
class AddFavoritePlaceFromMapActivity : ConfirmFavoritePickupPointActivity()
