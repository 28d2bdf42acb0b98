package com.telrofen.welcome_sdk.commons.ui.events

/** An event a screen's parts publish on its [UiEventsBus]. */
interface UiEvent
