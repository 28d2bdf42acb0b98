/*
 * Checks that networkCallFlow turns an exception thrown by the call lambda into a
 * NetworkCallState.Error carrying that very exception object. single() fails unless the flow emits
 * exactly one state, so no other state comes before the error.
 */
package com.telrofen.welcome_sdk.data.remote

import com.telrofen.welcome_sdk.data.remote.beans.ResponseMapper
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import org.junit.Assert.assertSame
import org.junit.Test

class CoroutinesRemoteDataSourceTest {

    @Test
    fun aFailedCallBecomesTheErrorState() = runBlocking {
        val failure = IllegalStateException("offline")
        val mapper = object : ResponseMapper<String> {
            override fun map(body: ResponseBody) = "mapped"
        }
        val state = CoroutinesRemoteDataSource().networkCallFlow(mapper) { throw failure }.single()
        assertSame(failure, (state as NetworkCallState.Error).getException())
    }
}
