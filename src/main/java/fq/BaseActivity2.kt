package fq

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the screens whose content is set by the screen itself (Compose or views).
 */
abstract class BaseActivity2 : AppCompatActivity()
