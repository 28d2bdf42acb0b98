package com.cydaza.rider.presentation.category_bar

import com.cydaza.rider.domain.homeservices.HomeService

/**
 * The category bar's items from the home services: the one the rider chose is selected when it is
 * offered, else the one the server marks.
 */
class CategoryBarMapper {

    fun toItems(services: List<HomeService>, chosen: HomeService.ID?): List<CategoryBarItem> {
        val chosenOffered = services.any { it.id == chosen }
        return services.map {
            CategoryBarItem(it.id, it.name, it.iconUrl, if (chosenOffered) it.id == chosen else it.isSelected)
        }
    }
}
