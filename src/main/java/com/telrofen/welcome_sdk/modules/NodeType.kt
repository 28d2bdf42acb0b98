package com.telrofen.welcome_sdk.modules

/**
 * The type of a workflow node as the server names it.
 */
class NodeType private constructor(val value: String) {

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): NodeType = NodeType(value)
    }
}
