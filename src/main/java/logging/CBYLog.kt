package logging

/**
 * The log of one object's class.
 */
object CBYLog {
    fun of(owner: Any): ClassLogger = owner.logger
}
