/*
 * Activity for the payment screen: it inflates ActivityPaymentBinding through a delegate and gives
 * the collapsing layout, the wallet buttons, the error view and the disclaimer group to whatever
 * uses it as PaymentViews. RiderApplication.inject fills in its members in onCreate before the
 * base class's onCreate runs, so the presenters map and the payment handler are already set by
 * then. It passes activity results on to its fragments.
 */
package com.cydaza.rider.presentation.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.Group
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.customviews.BrandButton
import com.cydaza.rider.presentation.customviews.CollapsingLayout
import es.PaymentMessages
import fq.BaseBindingActivity
import fq.Presenter
import fq.PresenterHost
import hq.BasePresenter
import javax.inject.Inject
import javax.inject.Provider
import kn.configureView
import mr.PaymentEvents
import pr.PaymentNavigator
import ro.PaymentTracker
import rv.PaymentHandler
import rv.PaymentViews
import t4.ActivityBindingDelegate
import wn.ActivityScope
import xf.ActivityPaymentBinding

class PaymentActivity : BaseBindingActivity(), PaymentViews, PresenterHost,
    PaymentTracker, PaymentNavigator, PaymentMessages, PaymentEvents {

    /**
     * Keyed by presenter class; each Provider yields the presenter for its class when asked.
     */
    @Inject
    override lateinit var presenters: @JvmSuppressWildcards Map<Class<out Presenter>, Provider<BasePresenter<*>>>

    @Inject
    @ActivityScope
    lateinit var paymentHandler: PaymentHandler

    override val binding: ActivityPaymentBinding by ActivityBindingDelegate(ActivityPaymentBinding::inflate)

    override fun createPresenter(className: Class<out Presenter>): BasePresenter<*> = super.createPresenter(className)

    override fun setupViews() {
        super.setupViews()
        setupCollapsingLayoutListener()
    }

    private fun setupCollapsingLayoutListener() {
        // The left icon of the collapsing header acts as a back press.
        binding.paymentCollapsingLayout.setOnLeftIconListener {
            onBackPressed()
        }
    }

    override fun getPaymentCollapsingLayout(): CollapsingLayout = binding.paymentCollapsingLayout

    override fun getAddAmountToWalletButton(): BrandButton = binding.addAmountToWallet

    override fun getShowWalletMovementsButton(): BrandButton = binding.showWalletMovements

    override fun getErrorView(): ComposeView = binding.errorView

    override fun getDisclaimerGroup(): Group = binding.disclaimerGroup

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Each fragment attached at this moment gets the same request code, result code and data,
        // whichever one started the request.
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is already set to draw behind the system bars
        // before any content is set.
        enableEdgeToEdge()
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        // Lets the parent view be configured before each child view is created; when there is no
        // parent, nothing is done here.
        parent?.configureView()
        return super.onCreateView(parent, name, context, attrs)
    }
}
