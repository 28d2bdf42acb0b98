package com.telrofen.welcome_sdk.data.remote.beans

/**
 * The reply to the sign-document call; the signature flow checks only that it came.
 */
class ResponseSignDocument
