package ru

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the screens whose Compose content is set by the screen itself.
 */
abstract class BaseActivity : AppCompatActivity()
