package com.cydaza.rider.database.repository

/** A cached value with its version and timestamp is the project's [com.cydaza.rider.domain.repository.CacheItem]. */
typealias CacheItem<T> = com.cydaza.rider.domain.repository.CacheItem<T>
