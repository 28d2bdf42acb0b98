package network

/**
 * The payments API's envelope: the payload under "data".
 */
data class ApiResult<T>(val data: T)
