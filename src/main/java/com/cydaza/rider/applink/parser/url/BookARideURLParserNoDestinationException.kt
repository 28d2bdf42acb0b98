/*
 * Marker exception with no message or fields; its type alone signals the failure.
 */
package com.cydaza.rider.applink.parser.url

class BookARideURLParserNoDestinationException : Exception()
