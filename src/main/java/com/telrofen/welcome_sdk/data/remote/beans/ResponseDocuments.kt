package com.telrofen.welcome_sdk.data.remote.beans

import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * The reply to the unsigned-documents call: the documents the user still has to sign.
 */
class ResponseDocuments(val documents: List<Document>) {

    /** Reads the documents' list, each with its reference and its URL, under the bean's names. */
    companion object : ResponseMapper<ResponseDocuments> {
        override fun map(body: ResponseBody): ResponseDocuments {
            val documents = JSONObject(body.string()).optJSONArray("documents")
            return ResponseDocuments(List(documents?.length() ?: 0) { index ->
                val document = documents!!.getJSONObject(index)
                Document(document.getString("documentRef"), document.getString("documentUrl"))
            })
        }
    }
}
