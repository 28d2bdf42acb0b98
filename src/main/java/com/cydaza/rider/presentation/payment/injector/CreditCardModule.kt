package com.cydaza.rider.presentation.payment.injector

import androidx.appcompat.app.AppCompatActivity
import br.com.bravono.R
import com.cydaza.api.exception.CydazaServerException
import com.cydaza.rider.data.payment.card.CreditCardApiClient
import com.cydaza.rider.data.payment.card.CreditCardApiDefinition
import com.cydaza.rider.data.payment.card.SpreedlyApiDefinition
import com.cydaza.rider.domain.payment.card.CreditCardRepository
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import j3.RestClientBuilder
import je.CreditCardCreationRequest
import je.CreditCardRegisterRequest
import retrofit2.HttpException
import javax.inject.Named

/**
 * The payment screen's card graph: a card is tokenized by the card vault (whose stand-in answers
 * at the rider API's address) and registered with the rider API as the signed-in user. Both
 * definitions hand on a refused call as the [CydazaServerException] the card client reads.
 */
@Module
class CreditCardModule {

    @Provides
    fun provideCreditCardRepository(builder: RestClientBuilder): CreditCardRepository {
        val creditCardApi = builder.create(CreditCardApiDefinition::class)
        val spreedlyApi = builder.create(SpreedlyApiDefinition::class)
        return CreditCardApiClient(
            object : CreditCardApiDefinition {
                override fun registerCreditCard(creditCardRegisterRequestApiModel: CreditCardRegisterRequest) =
                    creditCardApi.registerCreditCard(creditCardRegisterRequestApiModel).asServerErrors()
            },
            object : SpreedlyApiDefinition {
                override fun addCreditCard(key: String, creditCardCreationRequestApiModel: CreditCardCreationRequest) =
                    spreedlyApi.addCreditCard(key, creditCardCreationRequestApiModel).asServerErrors()
            }
        )
    }

    /** The app's key at the card vault. */
    @Provides
    @Named(CARD_VAULT_KEY)
    fun provideCardVaultKey(activity: AppCompatActivity): String = activity.getString(R.string.card_vault_environment_key)

    private fun <T : Any> Observable<T>.asServerErrors(): Observable<T> = onErrorResumeNext { error: Throwable ->
        Observable.error(if (error is HttpException) CydazaServerException.fromHttpException(error) else error)
    }

    companion object {
        const val CARD_VAULT_KEY = "card_vault_key"
    }
}
