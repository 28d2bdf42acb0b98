package com.telrofen.welcome_sdk.commons

import com.telrofen.welcome_sdk.commons.ui.events.UiEvent

/** The result a fragment hands to its activity (`BaseActivity.handleFragmentResult`). */
interface FragmentResult : UiEvent
