/*
 * Retrofit interface that fetches the sidebar menu as an Observable of a wrapped response.
 */
package com.cydaza.rider.data.menu.secondary

import de.SecondaryMenu2


import io.reactivex.Observable
import retrofit2.http.GET

import yb.ApiResponse

interface MenuSecondaryApiClientDefinition {

    @GET("/rider/api/v2/menus/sidebar")
    fun getSecondaryMenu(): Observable<ApiResponse<SecondaryMenu2>>
}
