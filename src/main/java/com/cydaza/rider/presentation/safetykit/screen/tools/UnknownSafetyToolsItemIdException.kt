/*
 * Exception with a fixed message reporting an unrecognized item ID. It takes no arguments.
 */
package com.cydaza.rider.presentation.safetykit.screen.tools

class UnknownSafetyToolsItemIdException : Exception("Unknown Safety Info Item ID")
