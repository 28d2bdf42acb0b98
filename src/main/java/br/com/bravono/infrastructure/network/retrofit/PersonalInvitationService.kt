/*
 * Parameterless GET that yields the personal invitation entity through a Maybe, without a Response
 * wrapper.
 */
package br.com.bravono.infrastructure.network.retrofit

import br.com.bravono.infrastructure.entity.PersonalInvitationEntity
import io.reactivex.Maybe
import retrofit2.http.GET

interface PersonalInvitationService {

    @GET("/invitation")
    fun getPersonalInvitation(): Maybe<PersonalInvitationEntity>
}
