/*
 * Reads the one-time code from the opening intent and signs in on the IO scheduler. On success the
 * navigator goes to launch. A missing code or a failed sign-in shows a toast and queues a Back
 * event, which the screen collects through events(). Clearing the view model disposes of a sign-in
 * still in flight.
 */
package com.cydaza.rider.presentation.authenticator.whatsappOneTapReceiver

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import authentication.AuthenticatorNavigator
import br.com.bravono.R
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import onetap.ReceiverInteractor
import otp.ProcessWhatsappOTPIntent
import retrofit2.HttpException

/**
 * Signs the rider in with the one-time code the screen was opened with and goes on as the
 * authenticator does once signed in; a refused code is shown and the rider is back at the
 * authenticator.
 */
class WhatsappOneTapViewModel(
    private val context: Context,
    private val interactor: ReceiverInteractor,
    private val navigator: AuthenticatorNavigator,
    private val mainScheduler: Scheduler
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * The channel is buffered, so a send does not wait for a collector; each event reaches one
     * collector once.
     */
    private val eventChannel = Channel<WhatsappOneTapEvent>(Channel.BUFFERED)

    fun events(): Flow<WhatsappOneTapEvent> = eventChannel.receiveAsFlow()

    fun handleIntent(intent: Intent) {
        val code = intent.getStringExtra(ProcessWhatsappOTPIntent.EXTRA_CODE)
        // Without a code no request is made, and the rider gets the generic failure.
        if (code == null) {
            onSignInFailed(R.string.authenticator_sign_in_failed)
            return
        }
        // Results arrive on mainScheduler because the toast and the navigation touch the UI.
        disposables.add(
            interactor.signIn(code)
                .subscribeOn(Schedulers.io())
                .observeOn(mainScheduler)
                .subscribe(
                    { navigator.toLaunch() },
                    { error -> onSignInFailed(messageFor(error)) }
                )
        )
    }

    private fun onSignInFailed(message: Int) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        // The send runs in viewModelScope, so clearing the view model cancels a pending send.
        viewModelScope.launch { eventChannel.send(WhatsappOneTapEvent.Back) }
    }

    /**
     * A 401 HttpException gives the wrong-code message; a 500 or a network error gives the generic
     * one.
     */
    private fun messageFor(error: Throwable) =
        if (error is HttpException && error.code() == HTTP_UNAUTHORIZED) {
            R.string.whatsapp_one_tap_wrong_code
        } else {
            R.string.authenticator_sign_in_failed
        }

    override fun onCleared() {
        // Disposing here keeps sign-in callbacks from running after the screen is gone.
        disposables.clear()
    }

    companion object {
        private const val HTTP_UNAUTHORIZED = 401
    }
}
