package com.telrofen.welcome_sdk.data.remote.beans

/**
 * The reply to the unsigned-documents call: the documents the user still has to sign.
 */
class ResponseDocuments(val documents: List<Document>)
