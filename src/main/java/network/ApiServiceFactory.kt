package network

/** The rider API's service factory is the project's [j3.RestClientBuilder] (a base URL and a client). */
typealias ApiServiceFactory = j3.RestClientBuilder
