/*
 * Retrofit interface for running a company account: user statistics, users listed by state,
 * billing, paged invoices, receipts, and the account and per-user forms. Reads return Observables
 * of wrapped responses, and the three PATCH edits return Completables with no body.
 * getUserDataForm and patchUserDataForm share one user path, where one reads the form and the
 * other updates it.
 */
package com.cydaza.rider.data.mycompany

import io.reactivex.Completable

import he.MyCompanyActivateUserApiModel
import he.MyCompanyBilling
import he.MyCompanyBillingInvoices
import he.MyCompanyInfoUpdateApiModel
import he.MyCompanyInvoiceReceipt
import he.MyCompanyNotifications
import he.MyCompanyUserDataFormApiModel
import he.MyCompanyUserSection
import he.MyCompanyUserStats

import io.reactivex.Observable
import md.AccountForm

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

import yb.ApiResponse

interface MyCompanyApiDefinition {

    @GET("/rider/api/v1/user/micro/users/stats")
    fun getMyCompanyUserStats(): Observable<ApiResponse<MyCompanyUserStats>>

    /**
     * Uses the same stats path as above, with the state appended as a path segment rather than
     * sent as a query.
     */
    @GET("/rider/api/v1/user/micro/users/stats/{state}")
    fun getMyCompanyNotifications(@Path("state") state: String): Observable<ApiResponse<MyCompanyNotifications>>

    /**
     * Unlike getMyCompanyNotifications, this sends the state in the query string, so a state "s"
     * gives users?state=s.
     */
    @GET("/rider/api/v1/user/micro/users")
    fun getMyCompanyUserSection(@Query("state") state: String): Observable<ApiResponse<MyCompanyUserSection>>

    @GET("/rider/api/v1/user/micro/billing")
    fun getMyCompanyBilling(): Observable<ApiResponse<MyCompanyBilling>>

    /**
     * Both values go in the query string, so page 2 with per 20 requests invoices?page=2&per=20.
     * The server decides how pages are counted.
     */
    @GET("/rider/api/v1/user/micro/invoices")
    fun getMyCompanyBillingInvoices(@Query("page") page: Int,
                                    @Query("per") per: Int): Observable<ApiResponse<MyCompanyBillingInvoices>>

    @GET("/rider/api/v1/user/micro/account/form")
    fun getMyCompanyInfo(): Observable<ApiResponse<AccountForm>>

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path,
     * unlike the other endpoints here.
     */
    @GET("rider/api/v1/user/micro/invoices/{invoice_id}/download")
    fun getReceiptUrl(@Path("invoice_id") id: String): Observable<ApiResponse<MyCompanyInvoiceReceipt>>

    /**
     * Returns the same AccountForm type as getMyCompanyInfo, but for one user.
     */
    @GET("/rider/api/v1/user/micro/users/{user_id}")
    fun getUserDataForm(@Path("user_id") userId: String): Observable<ApiResponse<AccountForm>>

    @PATCH("/rider/api/v1/user/micro/users/{user_id}")
    fun patchUserDataForm(@Path("user_id") userId: String,
                          @Body myCompanyUserDataFormApiModel: MyCompanyUserDataFormApiModel): Completable

    /**
     * Changes only the user's state sub-resource, separately from the form update above.
     */
    @PATCH("/rider/api/v1/user/micro/users/{user_id}/state")
    fun activateUser(@Path("user_id") userId: String,
                     @Body myCompanyActivateUserApiModel: MyCompanyActivateUserApiModel): Completable

    @PATCH("/rider/api/v1/user/micro/account")
    fun editMyCompanyInfo(@Body myCompanyInfoUpdateApiModel: MyCompanyInfoUpdateApiModel): Completable
}
