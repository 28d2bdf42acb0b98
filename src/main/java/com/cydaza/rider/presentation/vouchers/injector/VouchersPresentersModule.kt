/*
 * Adds the voucher list view's presenter to a map of presenters keyed by view class.
 */
package com.cydaza.rider.presentation.vouchers.injector

import base.PresenterView
import com.cydaza.rider.data.discounts.DiscountsApiDefinition
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import kotlin.reflect.KClass
import mvp.BasePresenter
import voucherlist.VoucherListPresenter
import voucherlist.VoucherListView
import vouchers.VouchersPresenter

/** The presenters of the views the vouchers screen hosts, by view class. */
@Module
class VouchersPresentersModule {

    /**
     * Unscoped, so each injection of the map makes a new list presenter. Every one of them gets
     * the screen's activity-scoped VouchersPresenter from VouchersModule.
     */
    @Provides
    @IntoMap
    @ViewKey(VoucherListView::class)
    fun provideVoucherListPresenter(api: DiscountsApiDefinition, vouchersPresenter: VouchersPresenter): BasePresenter<*> =
        VoucherListPresenter(api, vouchersPresenter)

    /**
     * Keys the map entries by view class; two entries with the same key fail Dagger's build.
     */
    @MapKey
    annotation class ViewKey(val value: KClass<out PresenterView>)
}
