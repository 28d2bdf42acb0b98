/*
 * Shows the company form fragment in the screen's container when start runs.
 */
package mycompany

import androidx.appcompat.app.AppCompatActivity
import br.com.bravono.R
import com.cydaza.rider.presentation.company.MyCompanyFragment

/** The company screen: it starts on the company account's form. */
class MyCompanyPresenter(private val activity: AppCompatActivity) {

    fun start() {
        // Skipped when recreation has already restored a fragment there, so no second one is
        // added.
        if (activity.supportFragmentManager.findFragmentById(R.id.myCompanyContainer) == null) {
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.myCompanyContainer, MyCompanyFragment())
                .commitNow()
        }
    }
}
