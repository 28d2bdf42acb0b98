package com.cydaza.rider.web

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import webview.WebPage

/**
 * Shows the page the screen was opened with, under its title, once the screen is created; loads it
 * again on retry and hands the page's file requests to the picker.
 */
class PublicWebPresenter(activity: AppCompatActivity, private val view: PublicWebView) : DefaultLifecycleObserver {

    private lateinit var page: WebPage

    init {
        activity.lifecycle.addObserver(this)
    }

    fun initialize(page: WebPage) {
        this.page = page
    }

    override fun onCreate(owner: LifecycleOwner) {
        view.setScreenTitle(page.title)
        load()
    }

    fun onRetryRequested() = load()

    fun onFileChooserRequested() = view.openFilePicker()

    private fun load() = view.loadWebPage(page.url, hashMapOf(), hashMapOf())
}
