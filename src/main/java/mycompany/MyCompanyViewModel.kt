package mycompany

import androidx.lifecycle.ViewModel
import br.com.bravono.R
import com.cydaza.rider.data.mycompany.MyCompanyApiDefinition
import he.MyCompanyInfoUpdateApiModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import md.AccountForm

/** The company account's form: what the server holds, and a message after a save (or its error). */
data class MyCompanyState(val form: AccountForm? = null, val message: Int? = null)

/**
 * Loads the rider's company account; a save with a company name goes to the server and the form shows
 * what it then holds; without a name it is refused.
 */
class MyCompanyViewModel(
    private val api: MyCompanyApiDefinition,
    private val mainThread: Scheduler
) : ViewModel() {

    private val mutableState = MutableStateFlow(MyCompanyState())
    val state: StateFlow<MyCompanyState> = mutableState

    private val disposables = CompositeDisposable()

    fun load(message: Int? = null) {
        disposables.add(
            api.getMyCompanyInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread)
                .subscribe({ mutableState.value = MyCompanyState(it.data, message) },
                    { mutableState.value = mutableState.value.copy(message = R.string.my_company_error) })
        )
    }

    fun save(name: String, taxId: String, address: String, email: String) {
        if (name.isBlank()) {
            mutableState.value = mutableState.value.copy(message = R.string.my_company_name_required)
            return
        }
        disposables.add(
            api.editMyCompanyInfo(MyCompanyInfoUpdateApiModel(name.trim(), taxId.trim(), address.trim(), email.trim()))
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread)
                .subscribe({ load(R.string.my_company_saved) },
                    { mutableState.value = mutableState.value.copy(message = R.string.my_company_error) })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
