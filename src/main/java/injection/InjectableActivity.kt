package injection

/** A screen that sets its views up once it is injected and its content is set. */
interface InjectableActivity {
    fun initViews() {}
}
