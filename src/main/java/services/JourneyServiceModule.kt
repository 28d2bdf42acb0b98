/*
 * A Dagger module that gives the journey screens their rider API clients. One RestClientBuilder,
 * made for the session that the dev preview dependencies supply, creates each API definition. Each
 * provider wraps its definition in a repository or client. No provider is scoped, so every
 * injection builds a new builder and new clients.
 */
package services

import com.cydaza.rider.data.estimate.JourneyEstimateApiDefinition
import com.cydaza.rider.data.journey.JourneyApiClient
import com.cydaza.rider.data.journey.JourneyApiDefinition
import com.cydaza.rider.data.payment.PaymentMethodApiDefinition
import com.cydaza.rider.data.payment.credit.CreditApiDefinition
import com.cydaza.rider.data.state.RHStateApiDefinition
import com.cydaza.rider.domain.payment.list.PaymentMethodsRepository
import dagger.Module
import dagger.Provides
import estimate.EstimateRepository
import j3.RestClientBuilder
import journeycreation.JourneyCreator
import journeystate.JourneyStateRepository
import ln.DevPreviewDependencies

/** The rider server's journey calls, made as the signed-in rider. */
@Module
class JourneyServiceModule {

    /**
     * Each call carries the stored session's authorization.
     */
    @Provides
    fun provideRestClientBuilder(dependencies: DevPreviewDependencies): RestClientBuilder {
        // The session provider is read when the builder is provided, not on each call.
        return RestClientBuilder.forSession(dependencies.sessionProvider())
    }

    @Provides
    fun provideJourneyStateRepository(builder: RestClientBuilder) =
        JourneyStateRepository(builder.create(RHStateApiDefinition::class))

    @Provides
    fun provideEstimateRepository(builder: RestClientBuilder) =
        EstimateRepository(builder.create(JourneyEstimateApiDefinition::class))

    /**
     * Bound as the JourneyCreator interface, so consumers get JourneyApiClient without depending
     * on it.
     */
    @Provides
    fun provideJourneyCreator(builder: RestClientBuilder): JourneyCreator =
        JourneyApiClient(builder.create(JourneyApiDefinition::class))

    /**
     * Payment methods need two definitions, payment methods and credit, both created from the same
     * builder.
     */
    @Provides
    fun providePaymentMethodsRepository(builder: RestClientBuilder) =
        PaymentMethodsRepository(builder.create(PaymentMethodApiDefinition::class), builder.create(CreditApiDefinition::class))
}
