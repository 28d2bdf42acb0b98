package base

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the screens that set their own content (Compose or a binding they hold themselves).
 */
abstract class BaseActivity2 : AppCompatActivity()
