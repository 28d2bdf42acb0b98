package yb

/**
 * The rider API's envelope: every answer carries its payload under "data".
 */
data class ApiResponse<T>(val data: T)
