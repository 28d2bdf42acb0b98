package com.telrofen.welcome_sdk.data.remote.beans

import okhttp3.ResponseBody

/**
 * The reply to the sign-document call; the signature flow checks only that it came.
 */
class ResponseSignDocument {

    companion object : ResponseMapper<ResponseSignDocument> {
        override fun map(body: ResponseBody): ResponseSignDocument {
            body.close()
            return ResponseSignDocument()
        }
    }
}
