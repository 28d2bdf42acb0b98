/*
 * Retrofit interface for user labels: it fetches the expenses of one label by id, or the label
 * data with limits.
 */
package com.cydaza.rider.data.consumption

import yb.ApiResponse
import io.reactivex.Observable
import labels.Label
import labels.LabelExpense
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LabelsExpensesApiDefinition {

    @GET("/rider/api/user/labels/{id}")
    fun getLabelsExpenses(@Path("id") id: String): Observable<ApiResponse<LabelExpense>>

    @GET("/rider/api/user/labels")
    fun getLabelsWithLimit(@Query("with_limits") withLimits: Boolean = true):
        Observable<ApiResponse<Label>>
}
