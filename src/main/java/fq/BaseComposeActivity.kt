package fq

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the screens whose content is Compose, set by the screen itself.
 */
abstract class BaseComposeActivity : AppCompatActivity()
