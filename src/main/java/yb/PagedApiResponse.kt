package yb

/**
 * One page of a paged list of the rider API.
 */
data class PagedApiResponse<T>(val data: T, val page: Int, val totalPages: Int)
