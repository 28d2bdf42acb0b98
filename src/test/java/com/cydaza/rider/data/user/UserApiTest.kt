/*
 * Runs the sign-in, user read, profile update, logout and phone verification flows over HTTP
 * against RiderServer. The app's RestClientBuilder creates the Retrofit API definitions, and the
 * app's mappers turn the responses into domain objects. An OkHttp interceptor reads the mutable
 * token field on each request, so a test signs in first and then stores the authorization header
 * to make later calls authenticated. The server is started before every test and stopped after it.
 */
package com.cydaza.rider.data.user

import app.client.core.data.authorization.api.AuthorizationMapper
import app.client.core.data.user.UserMapper
import authorization.AuthorizationRequest
import com.cydaza.api.exception.CydazaServerException
import com.cydaza.rider.data.authorization.AuthorizationApiDefinition
import com.cydaza.rider.data.phoneverification.PhoneVerificationApiClient
import j3.HttpClient
import j3.RestClientBuilder
import kg.Environment
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.HttpException
import stubs.rider.RiderServer
import users.UserUpdateRequest

/**
 * Sign-in, the current user, its update and logout, through the app's API definitions, client
 * builder and mappers against the rider server stand-in.
 */
class UserApiTest {

    private lateinit var builder: RestClientBuilder
    /**
     * This is null until a test signs in. While it is null the interceptor sends requests
     * unchanged, so the sign-in request itself goes out without an Authorization header.
     */
    private var token: String? = null

    @Before
    fun startServer() {
        RiderServer.start()
        // The lambda reads token when each request is made, not when the client is built, which is
        // why setting the field later in a test takes effect.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            chain.proceed(token?.let { request.newBuilder().header("Authorization", it).build() } ?: request)
        }.build()
        builder = RestClientBuilder(Environment().baseUrl(), HttpClient(client))
    }

    @After
    fun stopServer() = RiderServer.stopRunning()

    /**
     * Always signs in with the same email, so two calls with different passwords exercise the
     * server's check on a known user. blockingGet rethrows an HTTP failure as an exception, which
     * the tests catch with runCatching.
     */
    private fun signIn(password: String) = AuthorizationMapper.toDomain(
        builder.create(AuthorizationApiDefinition::class)
            .exchangeAuthorization(AuthorizationRequest("ana@example.com", password)).blockingGet()
    )

    @Test
    fun signedInUserIsReadUpdatedAndLoggedOut() {
        val authorization = signIn("secret")
        assertFalse(authorization.isExpired)
        // The token is set here because the update and logout calls take no header argument and
        // rely on the interceptor to authenticate them.
        token = authorization.authorizationHeader

        val user = UserMapper.toDomain(
            builder.create(PublicUserRetrievalApiDefinition::class).getUser(authorization.authorizationHeader).blockingGet().data
        )
        assertEquals("ana@example.com", user.email)

        val updated = UserMapper.toDomain(
            builder.create(PatchUserApiDefinition::class).update(UserUpdateRequest(name = "Ana", surname = "Lima")).blockingFirst()
        )
        assertEquals(user.id, updated.id)
        assertEquals("Ana Lima", updated.fullName)
        assertEquals("ana@example.com", updated.email)

        // After logout the interceptor still sends the same token, and the server is expected to
        // answer 401, so logout must invalidate the token on the server as well.
        builder.create(UserApiDefinition::class).logout().blockingAwait()
        val afterLogout = runCatching { builder.create(CurrentUserApiDefinition::class).getRemoteAsync().blockingFirst() }
        assertEquals(401, (afterLogout.exceptionOrNull() as HttpException).code())
    }

    @Test
    fun knownUserWithAnotherPasswordIsRefused() {
        // The first sign-in with secret succeeds, so the user is already known when the second
        // attempt with another password arrives and is refused with 401.
        signIn("secret")
        val second = runCatching { signIn("other") }
        assertTrue(second.exceptionOrNull() is HttpException)
        assertEquals(401, (second.exceptionOrNull() as HttpException).code())
    }

    @Test
    fun phoneNumberIsVerifiedWithTheCodeTheServerSent() {
        token = signIn("secret").authorizationHeader
        val userId = builder.create(PublicUserRetrievalApiDefinition::class).getUser(token!!).blockingGet().data.id
        val phone = PhoneVerificationApiClient(builder.create(PhoneVerificationApiClient.PhoneVerificationApiDefinition::class))

        phone.verifyPhoneNumber2("55", "11999990000").blockingAwait()
        // On an RxJava Completable, blockingGet returns the error instead of throwing it, so the
        // rejection is read as a CydazaServerException and checked for an unprocessable entity.
        val wrong = phone.verifySmsCode("55", "11999990000", "no").blockingGet() as CydazaServerException
        assertTrue(wrong.isUnprocessableEntity())

        // The code is read from the sms_codes entry in the server's store, keyed by the user id,
        // so the test submits exactly the code that verifyPhoneNumber2 produced.
        val code = RiderServer.start().store().get("sms_codes", userId).get("code").asString
        phone.verifySmsCode("55", "11999990000", code).blockingAwait()
        val user = UserMapper.toDomain(builder.create(PublicUserRetrievalApiDefinition::class).getUser(token!!).blockingGet().data)
        // The country code 55 and the number are joined with a leading plus and a space.
        assertEquals("+55 11999990000", user.phoneNumber.formattedNumber)
    }
}
