package network

/** The network client the service factory is built on is the project's [j3.HttpClient]. */
typealias NetworkClient = j3.HttpClient
