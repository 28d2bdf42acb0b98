package com.cydaza.rider.presentation.base

/** A screen of the app's presentation layer. */
interface BaseView
