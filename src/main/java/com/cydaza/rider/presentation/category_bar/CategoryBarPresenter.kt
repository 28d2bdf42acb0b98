package com.cydaza.rider.presentation.category_bar

import category.CategoryRepository
import category.CategorySelector
import com.cydaza.rider.domain.homeservices.HomeService
import hq.BasePresenter
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Shows the home services offered where the rider is as the category bar's items (the bar stays hidden
 * until they come, and when none come or the request fails). A category tapped becomes the rider's
 * choice and opens the destination search; a shared vehicle's opens the asset-sharing journey.
 */
class CategoryBarPresenter(
    private val categoryRepository: CategoryRepository,
    private val categorySelector: CategorySelector,
    private val mapper: CategoryBarMapper,
    private val navigator: CategoryBarNavigator,
    private val uiScheduler: Scheduler
) : BasePresenter<CategoryBarView>() {

    private val disposables = CompositeDisposable()

    fun start() {
        view?.setCategoryBarVisibility(false)
    }

    fun resume() {
        disposables.add(
            categoryRepository.categories()
                .subscribeOn(Schedulers.io())
                .observeOn(uiScheduler)
                .subscribe(::showCategories) { view?.setCategoryBarVisibility(false) }
        )
    }

    private fun showCategories(services: List<HomeService>) {
        val view = view ?: return
        if (services.isEmpty()) {
            view.setCategoryBarVisibility(false)
            return
        }
        view.showItems(mapper.toItems(services, categorySelector.selected()))
        view.setCategoryBarVisibility(true)
    }

    fun onItemSelected(item: CategoryBarItem) {
        categorySelector.select(item.service)
        if (item.service in SHARED_VEHICLES) navigator.openAssetSharingJourney() else navigator.openDestinationSearch()
    }

    fun pause() = Unit

    fun stop() = Unit

    /** The bar left the screen's front: a pending request is dropped. */
    fun detach() {
        disposables.clear()
    }

    fun destroy() {
        disposables.clear()
        onViewDetached()
    }

    private companion object {
        val SHARED_VEHICLES = setOf(HomeService.ID.Scooter, HomeService.ID.Moped, HomeService.ID.Car)
    }
}
