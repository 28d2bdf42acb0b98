/*
 * Runs one of two callbacks chosen by a fixed boolean; onTrue and onFalse return this so they can
 * be chained.
 */
package com.telrofen.welcome_sdk.analytics.firebase.ab_test

class BooleanAbTest(experiment: AbTestExperiment, private val condition: Boolean) : AbTest(experiment) {
    private lateinit var trueCallback: () -> Unit
    private lateinit var falseCallback: () -> Unit

    fun onTrue(callback: () -> Unit) = this.apply {
        trueCallback = callback
    }

    fun onFalse(callback: () -> Unit) = this.apply {
        falseCallback = callback
    }

    /**
     * The callback for the branch taken must be set first, since reading an unset lateinit
     * property throws.
     */
    override fun execute() {
        super.execute()
        when (condition) {
            true -> trueCallback()
            else -> falseCallback()
        }
    }

    fun checkCondition(): Boolean {
        super.execute()
        return condition
    }
}
