package j3

import okhttp3.OkHttpClient

/**
 * The HTTP client the API definitions share.
 */
class HttpClient(val okHttpClient: OkHttpClient = OkHttpClient())
