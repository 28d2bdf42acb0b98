package comments

import javax.inject.Inject
import ln.UserComponentBuilder

/**
 * The signed-in user's comment for the driver, kept while the user's graph lives.
 */
@UserComponentBuilder.UserScope
class AddCommentRepository @Inject constructor() {
    var comment: String = ""
        private set

    fun save(comment: String) {
        this.comment = comment
    }
}
