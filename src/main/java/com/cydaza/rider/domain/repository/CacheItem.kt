/*
 * Wraps a cached value with the version and timestamp handed to `Cacheable`.
 */
package com.cydaza.rider.domain.repository

import com.cydaza.rider.domain.utils.DontObfuscate

import storage.Cacheable

@DontObfuscate
class CacheItem<out T>(val value: T, version: Int, timestamp: Long) : Cacheable(version, timestamp)
