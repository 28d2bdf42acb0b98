/*
 * Exception with no message or cause, told apart only by its class.
 */
package com.cydaza.rider.presentation.supportchat

class SupportChatUrlParseException : Exception()
