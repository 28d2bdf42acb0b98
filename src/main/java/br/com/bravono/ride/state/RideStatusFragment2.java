/*
 * A retained fragment that turns the ride manager's state changes and error codes into dialogs,
 * screen changes and analytics events for the ride-status screen. Each show helper checks
 * isResumed: when the fragment is not resumed it only sets a pending flag, and onResume replays
 * the flagged dialogs. The user's answers come back through the dialog listener methods and
 * onResult, which mostly finish the ride in the ride manager and the host activity, sometimes
 * opening another screen. The host activity must implement RideFragmentListener, and the fragment
 * registers with the ride manager in onCreate and unregisters in onDestroy.
 */
package br.com.bravono.ride.state;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.holders.FlagHolder;
import br.com.bravono.holders.RideRequestHolder;
import br.com.bravono.login.LoginActivity;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.managers.RideManager;
import br.com.bravono.models.FilterValue;
import br.com.bravono.models.RideRequest;
import br.com.bravono.ride.confirmation.ConfirmAddressActivity;
import br.com.bravono.ride.corporate.ConfirmCorporateRideActivity;
import br.com.bravono.ride.request.RideActivity;
import br.com.bravono.ride.request.RideState;
import br.com.bravono.ride.request.dialog.BusyTaxisAlertDialog;
import br.com.bravono.ride.request.dialog.RideCancelDialog;
import br.com.bravono.ride.request.dialog.SearchFiltersDialog;
import br.com.bravono.ui.EasyFragment;
import br.com.bravono.ui.dialogs.MessageDialog2;
import br.com.bravono.ui.dialogs.RideRequestErrorDialog;
import br.com.bravono.utils.AppUtils;
import br.com.bravono.utils.core.CrashReporter;

import de.greenrobot.event.EventBus;

public class RideStatusFragment2 extends EasyFragment implements
        RideManager.RideListener,
        BusyTaxisAlertDialog.BusyTaxisListener,
        SearchFiltersDialog.SearchFiltersListener,
        RideCancelDialog.RideCancelListener,
        MessageDialog2.ResultListener {

    /**
     * Id para a mensagem de endereço não encontrado
     */
    private static final int REQUEST_ADDRESS_NOT_FOUND = 1;

    /**
     * Id para a mensagem de erro de conexao
     */
    private static final int REQUEST_CONNECTION_ERROR = 2;

    /**
     * Id para a mensagem de fora de area
     */
    private static final int REQUEST_OUT_OF_AREA = 3;

    /**
     * Id para a mensagem de anuncios
     */
    private static final int REQUEST_ANNOUNCEMENT = 4;

    /**
     * Id para a mensagem de erro de pre auth
     */
    private static final int REQUEST_PRE_AUTH = 5;

    /**
     * Tag do fragmento
     */
    public static final String TAG = RideStatusFragment2.class.getSimpleName();

    /**
     * Último estado da corrida recebido
     */
    private RideManager.RideState rideState;

    /**
     * Atividade atual
     */
    private Activity activity;

    /**
     * Indica se o dialogo de pagamento esta pendente
     */
    private boolean paymentDialogPending;

    /**
     * Indica se o dialogo de pagamento ja foi exibido
     */
    private boolean paymentDialogShown;

    /**
     * Indica se há erro de conexão esperando para ser exibido
     */
    private boolean connectionErrorPending;

    /**
     * Indica se o erro de conexao já foi exibido
     */
    private boolean connectionErrorShown;

    /**
     * Indica se o erro generico esta pendente
     */
    private boolean requestDialogPending;

    /**
     * Indica que o dialogo de procurar esta pendente
     */
    private boolean searchDialogPending;

    /**
     * Indica se o erro de endereço não encontrado está pendente
     */
    private boolean addressNotFoundPending;

    /**
     * Indica se o dialogo de nova tentativa esta pendente
     */
    private boolean corporateDialogPending;

    /**
     * Indica se o erro de fora de area está pendente
     */
    private boolean outOfAreaPending;

    /**
     * Indica se o erro de pre auth está pendente
     */
    private boolean preAuthErrorPending;

    /**
     * Indica se o anuncio está pendente
     */
    private boolean announcementPending;

    /**
     * Indica que a corrida foi cancelada pelo motorista
     */
    boolean driverCancelPending;

    /**
     * Codigo do erro a ser exibido como anuncio
     */
    private int pendingErrorCode;

    /**
     * Listener para os eventos da interface
     */
    private RideFragmentListener listener;

    /**
     * Dialogo de corrida cancelada pelo motorista
     */
    private MessageDialog2 currentDialog;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The cast throws ClassCastException if the host activity does not implement
        // RideFragmentListener.
        listener = (RideFragmentListener) activity;
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Retaining the instance keeps rideState and every pending flag across configuration
        // changes, so a dialog deferred while the activity is recreated is still shown by
        // onResume.
        setRetainInstance(true);
        // Registered once and removed only in onDestroy, so state changes and errors keep arriving
        // while the fragment is paused; that is why every helper can be asked to show a dialog
        // when nothing can be displayed.
        app.rideManager.addListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Replays dialogs deferred while the fragment was not resumed; each helper re-checks
        // isResumed and clears its own flag, so a deferred dialog appears once.
        if (paymentDialogPending) {
            showPaymentSummary();
        }

        if (connectionErrorPending) {
            showConnectionErrorDialog();
        }

        if (preAuthErrorPending) {
            showPreAuthErrorDialog();
        }

        if (addressNotFoundPending) {
            showAddressNotFoundDialog();
        }

        if (searchDialogPending) {
            showSearchingDialog();
        }

        if (corporateDialogPending) {
            showDriverRetryDialog();
        }

        if (outOfAreaPending) {
            showOutOfAreaDialog();
        }

        if (announcementPending) {
            // pendingErrorCode holds the cause code saved at deferral, so the replayed
            // announcement picks the same message text.
            showAnnouncementDialog(pendingErrorCode);
        }

        if (requestDialogPending) {
            showGenericErrorDialog();
        }

        if (driverCancelPending) {
            showDriverCancelledDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addListener in onCreate; because the instance is retained, this runs only
        // when the fragment is really destroyed, not on rotation.
        app.rideManager.removeListener(this);
    }

    /**
     * Only state changes and errors drive this screen, so request updates are ignored.
     */
    @Override
    public void onRequestChanged(final RideRequest request) {
        // Do nothing
    }

    @Override
    public void onStateChanged(final RideRequest request,
            final RideManager.RideState newState) {
        // Repeated notifications of the same state are skipped, so for example WAITING_TAXI saves
        // the request and opens the waiting screen once per transition.
        if (newState != rideState) {
            rideState = newState;

            switch (newState) {

                case CANCELLING:
                    // Once the payment summary has been shown, a cancel shows it again; otherwise
                    // the cancel outcome is posted on the default EventBus as FlagHolder(true).
                    if (paymentDialogShown) {
                        showPaymentSummary();
                    } else {
                        EventBus.getDefault().post(new FlagHolder(true));
                    }
                    break;

                case CALLED_TAXI:
                    // CALLED_TAXI only posts the request, wrapped in a RideRequestHolder, on the
                    // EventBus.
                    EventBus.getDefault().post(new RideRequestHolder(request));
                    break;

                case WAITING_TAXI:
                    // The request is saved before openWaitingDriverScreen finishes this activity.
                    request.save();
                    openWaitingDriverScreen();
                    break;

                case RE_OFFER:
                    // RE_OFFER shows the driver-cancelled message, or defers it until resume.
                    showDriverCancelledDialog();
                    break;

                case IDLE:
                    AppUtils.startCallTaxiIfNoPin(getActivity());
                    break;

                default:
                    // Não realiza tratamento para este evento
                    break;
            }
        }
    }

    @Override
    public void onError(final int causeCode,
            final RideManager.RideState state) {

        // Errors while cancelling are handled before the cause code: with the payment summary
        // already shown the connection error dialog appears, otherwise FlagHolder(false) is
        // posted, the counterpart of the true flag posted from onStateChanged.
        if (state == RideManager.RideState.CANCELLING) {
            if (paymentDialogShown) {
                showConnectionErrorDialog();
            } else {
                EventBus.getDefault().post(new FlagHolder(false));
            }
            return;
        }

        // Read once for the cases below; codes 400, 1008, 1002 and 1006 dereference it, so those
        // paths assume the manager still holds a request.
        final RideRequest rideRequest = app.rideManager.getRideRequest();

        switch (causeCode) {

            /**
             * Recurso não encontrado
             */
            case 404:

                // A 404 while calling a taxi is treated as an unknown address; in any other state
                // it shows the busy-taxis dialog.
                if (state == RideManager.RideState.CALLING_TAXI) {
                    showAddressNotFoundDialog();
                } else {
                    showSearchingDialog();
                }

                break;

            /**
             * Recurso proibido
             */
            case 403:
                // Forbidden sends the user to login and closes this screen.
                openLoginScreen();
                break;

            /**
             * Ocorreu um erro gerando um pagamento
             */
            case 402:
                showPreAuthErrorDialog();
                break;

            case 1003:
                showConnectionErrorDialog();
                break;

            /**
             * Dados inválidos ou corrida não confirmada
             */
            case 400:
            case 1008:
                // Codes 400 and 1008 offer the retry dialog only when the request has a secondary
                // filter; otherwise the generic error dialog is shown.
                if (rideRequest.hasSecondaryFilter()) {
                    showDriverRetryDialog();
                } else {
                    showGenericErrorDialog();
                }
                break;

            case 1002:
                // Code 1002 only records the boarding event; no dialog or navigation follows.
                final String areaCode = AreaManager.getInstance().getAreaCode();
                final String userEmail = CustomerRepository.getInstance().getCustomer().email;
                EasyTracker.getInstance().trackPassengerBoarded(rideRequest, areaCode, userEmail);
                break;

            case 1007:
            case 1009:
                // Codes 1007 and 1009 only set paymentDialogShown, so a later CANCELLING state
                // reshows the payment summary and a cancelling error shows the connection dialog
                // instead of posting a FlagHolder.
                paymentDialogShown = true;
                break;

            case 1006:
                // The remaining auction seconds go to the host only when positive and search is
                // not already enabled; auctionTimeLeft 30 with search off calls onErrorCode(30),
                // while 0 or search on does nothing.
                final int expirationSecs = rideRequest.auctionTimeLeft;
                if (expirationSecs > 0 && !listener.isSearchEnabled()) {
                    listener.onErrorCode(expirationSecs);
                }
                break;

            /**
             * Fora de área
             */
            case 406:
                showOutOfAreaDialog();
                break;

            case 415:
                // Code 415 leaves the retry to the host activity.
                listener.onRideRetry();
                break;

            /**
             * Dispara erro de anúncio
             */
            case 429:
            case 417:
            case 416:
                // Codes 429, 417 and 416 also depend on the manager's errorCode, which
                // handleRideError examines.
                handleRideError(causeCode);
                break;

            /**
             * Erro desconhecido
             */
            default:
                // Any other code is reported with its value, the ride is finished and the
                // busy-taxis dialog is shown or deferred.
                final String firebaseInfo = "Unknown check ride response";
                CrashReporter
                        .report(firebaseInfo)
                        .put("causeCode", causeCode)
                        .send();

                EasyApp.getInstance().rideManager.finishRide();
                showSearchingDialog();
                break;
        }
    }

    /**
     * Abre a tela de chamar taxi.
     */
    private void openWaitingDriverScreen() {
        // Starts RideActivity with WAITING_DRIVER as the initial-state extra and finishes the host
        // so it leaves the back stack.
        final Intent intent = new Intent(activity, RideActivity.class);
        final RideState initialState = RideState.WAITING_DRIVER;
        intent.putExtra("br.com.bravono.extra.EXTRA_INITIAL_STATE_PARAM", initialState);
        startActivity(intent);
        activity.finish();
    }

    /**
     * Abre tela de login.
     */
    private void openLoginScreen() {
        // Login replaces this screen; the host is finished so back does not return to it.
        startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    /**
     * Alerta o usuário que o motorista cancelou a corrida.
     */
    private void showDriverCancelledDialog() {
        // Deferred through driverCancelPending when not resumed. The dialog cannot be dismissed by
        // back and is shown with show instead of showForResult, so no request code is attached.
        if (!isResumed()) {
            driverCancelPending = true;
            return;
        }

        driverCancelPending = false;

        final String message = "Infelizmeente o motorista cancelou a corrida, mas não se preocupe, já estamos procurando outro motorista pra vc!";
        currentDialog = MessageDialog2.newInstanceWithMessage(message);
        currentDialog.setCancelable(false);
        currentDialog.show(getChildFragmentManager(), currentDialog.getClass().getName());
    }

    /**
     * Exibe a mensagem de erro na conexão
     */
    private void showConnectionErrorDialog() {

        // The flag is cleared first and set again only when deferring. connectionErrorShown allows
        // one dialog at a time until restartSearchIfIdle resets it after the answer: two 1003
        // errors in a row show one dialog, and a replay while one is shown is dropped.
        connectionErrorPending = false;

        if (connectionErrorShown) {
            return;
        }

        if (isResumed()) {
            final MessageDialog2 dialog = MessageDialog2
                    .newInstanceWithMessageId(R.string.search_taxi_error_connection);
            dialog.showForResult(getChildFragmentManager(), dialog.getClass().getName(),
                    REQUEST_CONNECTION_ERROR);
            connectionErrorShown = true;
        } else {
            connectionErrorPending = true;
        }
    }

    /**
     * Exibe o status "Pagamento não autorizado".
     */
    private void showPreAuthErrorDialog() {
        // Non-cancellable; its answer, REQUEST_PRE_AUTH, ends the ride and opens the payment and
        // promotions screen.
        if (!isResumed()) {
            preAuthErrorPending = true;
            return;
        }

        preAuthErrorPending = false;

        final MessageDialog2 dialog = MessageDialog2
                .newInstanceWithIds(R.string.dialog_attention, R.string.pre_auth_failed_error);
        dialog.setCancelable(false);
        dialog.showForResult(getChildFragmentManager(), dialog.getClass().getName(),
                REQUEST_PRE_AUTH);
    }

    /**
     * Exibe a mensagem de erro ao realizar uma corrida
     *
     * @param causeCode Código do erro
     */
    private void handleRideError(final int causeCode) {
        // A manager errorCode from 9200 to 9299 opens the corporate confirmation screen and
        // finishes this activity; any other value, for example 9300 or 0, shows the announcement
        // dialog for the cause code.
        if (app.rideManager.errorCode < 9200 ||
                app.rideManager.errorCode >= 9300) {
            showAnnouncementDialog(causeCode);

        } else {
            startActivity(new Intent(activity, ConfirmCorporateRideActivity.class));
            activity.finish();
        }
    }

    /**
     * Exibe a mensagem de erro para os anuncios
     *
     * @param causeCode Identificador retornado pelo error code
     */
    private void showAnnouncementDialog(final int causeCode) {
        // The cause code is stored with the flag so onResume can rebuild the same message.
        if (!isResumed()) {
            announcementPending = true;
            pendingErrorCode = causeCode;

        } else {
            announcementPending = false;

            final MessageDialog2 dialog = MessageDialog2
                    .newInstanceWithTitleAndMessage(getString(R.string.dialog_announcement),
                            getAnnouncementMessage(causeCode));
            dialog.showForResult(getChildFragmentManager(), dialog.getClass().getName(),
                    REQUEST_ANNOUNCEMENT);
        }
    }

    /**
     * Obtem o texto do erro de anuncio
     *
     * @return Retorna a mensagem informada no anuncio
     */
    private String getAnnouncementMessage(final int causeCode) {
        // Checks in order: cause 417 always gives the promotion text; otherwise an errorCode of 0
        // gives the no-limit text for any cause; then 416 and 429 map known error codes to strings
        // and fall back to the manager's errorMessage. Cause 429 with errorCode 9415 gives the
        // hour text, cause 416 with 9999 gives errorMessage, and any other cause with a nonzero
        // errorCode returns the initial value.
        String announcementMessage = "";

        final RideManager manager = app.rideManager;
        if (causeCode == 417) {
            announcementMessage = getString(R.string.unavailable_promotion_error);

        } else if (manager.errorCode == 0) {
            announcementMessage = getString(R.string.search_taxi_no_limit_error);

        } else if (causeCode == 416) {
            // Codes 9400, 9403 and 9413 have fixed texts for cause 416; other codes use the server
            // message.
            switch (manager.errorCode) {

                case 9400:
                    announcementMessage = getString(R.string.corporate_registration_error);
                    break;

                case 9403:
                    announcementMessage = getString(R.string.corporate_no_changes_error);
                    break;

                case 9413:
                    announcementMessage = getString(R.string.corporate_company_not_activity);
                    break;

                default:
                    announcementMessage = manager.errorMessage;
            }

        } else if (causeCode == 429) {
            // Codes 9412 and 9414 to 9417 have fixed texts for cause 429; 9417 shares the no-limit
            // text with errorCode 0.
            switch (manager.errorCode) {
                case 9412:
                    announcementMessage = getString(R.string.corporate_country_error);
                    break;

                case 9414:
                    announcementMessage = getString(R.string.corporate_weekday_error);
                    break;

                case 9415:
                    announcementMessage = getString(R.string.corporate_hour_error);
                    break;

                case 9416:
                    announcementMessage = getString(R.string.corporate_limit_error);
                    break;

                case 9417:
                    announcementMessage = getString(R.string.search_taxi_no_limit_error);
                    break;

                default:
                    announcementMessage = manager.errorMessage;
            }

        }

        return announcementMessage;
    }

    /**
     * Mostra o resumo de pagamento
     */
    private void showPaymentSummary() {
        // The pending flag is cleared up front and set again only when not resumed. When shown, a
        // server-side cancel is tracked and paymentDialogShown is set, which changes how later
        // CANCELLING states and cancelling errors are handled.
        paymentDialogPending = false;
        if (isResumed()) {

            final RideRequest request = app.rideManager.getRideRequest();
            final String areaCode = AreaManager.getInstance().getAreaCode();
            final String userEmail = CustomerRepository.getInstance().getCustomer().email;
            EasyTracker.getInstance().trackRideCanceledServer(request, areaCode, userEmail);

            paymentDialogShown = true;
            final StringBuilder paymentMethod = new StringBuilder();

            // Maps the payment type to a label; an unknown type is reported and labelled as money.
            // A switch on a null String throws NullPointerException.
            switch (request.paymentType) {
                case "credit_card":
                    paymentMethod.append(getString(R.string.payment_credit));
                    break;

                case "debit_card":
                    paymentMethod.append(getString(R.string.payment_debit));
                    break;

                case "regular":
                    paymentMethod.append(getString(R.string.payment_wallet));
                    break;

                case "corporate":
                    paymentMethod.append(getString(R.string.payment_corporate));
                    break;

                case "money":
                    paymentMethod.append(getString(R.string.payment_money));
                    break;

                default:
                    final String info = "Invalid PaymentMethod: " + request.paymentType;
                    CrashReporter.report(info).send();
                    paymentMethod.append(getString(R.string.payment_money));
                    break;
            }

            // Each selected extra filter is appended after a comma, so a card label with selected
            // filters A and B becomes "card label, A, B".
            if (request.hasTertiaryFilter()) {
                for (final FilterValue filter : request.getFilters().extra.values) {
                    if (filter.isSelected) {
                        paymentMethod.append(", ").append(filter.txt);
                    }
                }
            }

            // The resulting text is shown in SearchFiltersDialog, whose choices arrive in
            // onFiltersOk, onFiltersEdit and onFiltersCancel.
            final SearchFiltersDialog searchFiltersDialog = SearchFiltersDialog
                    .newInstance(paymentMethod.toString());
            searchFiltersDialog
                    .show(getChildFragmentManager(), searchFiltersDialog.getClass().getName());
        } else {

            paymentDialogPending = true;
        }
    }

    /**
     * Exibe o erro de corrida indisponível.
     */
    private void showGenericErrorDialog() {
        // Same clear-then-reset pattern as the payment summary; this dialog is shown without a
        // request code.
        requestDialogPending = false;
        if (isResumed()) {
            final RideRequestErrorDialog dialog = new RideRequestErrorDialog();
            dialog.show(getChildFragmentManager(), dialog.getClass().getName());
        } else {
            requestDialogPending = true;
        }
    }

    @Override
    public void onFiltersOk() {
        // Ends the ride and finishes the activity, then hands that same activity to AppUtils to
        // start the call-taxi flow.
        endRide();
        AppUtils.startCallTaxiActivity(activity);
    }

    @Override
    public void onFiltersEdit() {
        // Search is turned off on the host first. With a driver already assigned only this
        // activity closes; otherwise ConfirmAddressActivity opens with the current request and the
        // filter-edit flag.
        listener.setSearchEnabled(false);
        final RideRequest rideRequest = app.rideManager.getRideRequest();
        if (rideRequest.hasDriverId()) {
            activity.finish();
        } else {
            final Intent intent = new Intent(getActivity(), ConfirmAddressActivity.class);
            intent.putExtra("br.com.bravono.extra.RIDE_REQUEST", app.rideManager.getRideRequest());
            intent.putExtra("br.com.bravono.extra.IS_FILTER_EDIT", true);
            startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void onFiltersCancel() {
        endRide();
    }

    /**
     * Exibe a msg de erro de endereço não encontrado.
     */
    private void showAddressNotFoundDialog() {
        // The invalid-address cancel is tracked only when the dialog is actually shown; its answer
        // ends the ride and restarts the call-taxi flow.
        if (!isResumed()) {
            addressNotFoundPending = true;
            return;
        }

        addressNotFoundPending = false;

        EasyTracker.getInstance().trackRideCanceledInvalidAddress();
        final MessageDialog2 dialog = MessageDialog2
                .newInstanceWithIds(R.string.address_not_found, R.string.search_taxi_error_address);
        dialog.setCancelable(false);
        dialog.showForResult(getChildFragmentManager(), dialog.getClass().getName(),
                REQUEST_ADDRESS_NOT_FOUND);
    }

    /**
     * Exibe o alerta de táxis ocupados.
     */
    private void showSearchingDialog() {
        // The no-taxi cancel is tracked only when shown, not when deferred; BusyTaxisAlertDialog
        // answers through onTryAgain and onNoThanks.
        if (!isResumed()) {
            searchDialogPending = true;
            return;
        }

        searchDialogPending = false;

        /**
         * Track da corrida quando for cancelada por falta de motorista
         */
        final RideRequest rideRequest = EasyApp.getInstance().rideManager.getRideRequest();
        final String areaCode = AreaManager.getInstance().getAreaCode();
        final String userEmail = CustomerRepository.getInstance().getCustomer().email;
        EasyTracker.getInstance().trackRideCanceledNoTaxi(rideRequest, areaCode, userEmail);

        final BusyTaxisAlertDialog dialog = new BusyTaxisAlertDialog();
        dialog.show(getChildFragmentManager(), dialog.getClass().getName());
    }

    /**
     * Quando o usuário clica em tentar novamente
     */
    @Override
    public void onTryAgain() {
        // Calls again with the cached request fetched with true, tagging the call as following a
        // busy-driver cancel.
        final RideRequest rideRequest = app.rideManager.getCachedRideRequest(true);
        app.rideManager.callTaxi(rideRequest, app.rideManager.getCustomer(),
                "AFTER BUSY DRIVER CANCELATION");
    }

    @Override
    public void onNoThanks() {
        // Declining ends the ride and closes the screen.
        endRide();
    }

    /**
     * Exibe o dialogo de erro de fora de área.
     */
    private void showOutOfAreaDialog() {
        // Tracking runs only when shown; the answer, REQUEST_OUT_OF_AREA, just ends the ride.
        if (!isResumed()) {
            outOfAreaPending = true;
            return;
        }

        /**
         * Track de quando a corrida foi cancelada por fora de area
         */
        outOfAreaPending = false;
        EasyTracker.getInstance().trackRideCanceledOutOfArea();

        final MessageDialog2 dialog = MessageDialog2.newInstanceWithIds(R.string.unavailable_service,
                R.string.search_taxi_error_out_area);
        dialog.setCancelable(false);
        dialog.showForResult(getChildFragmentManager(), dialog.getClass().getName(),
                REQUEST_OUT_OF_AREA);
    }

    /**
     * Exibe o dialogo para tentar novamente ou cancelar a corrida.
     */
    private void showDriverRetryDialog() {

        // Uses corporateDialogPending as its deferral flag; a server-side cancel is tracked and
        // RideCancelDialog is shown, whose choices arrive in onRetry and onCancelRide.
        if (!isResumed()) {
            corporateDialogPending = true;
            return;
        }

        corporateDialogPending = false;
        EasyTracker.getInstance().trackRideCanceledServer(EasyApp.getInstance().rideManager
                .getRideRequest(),
                AreaManager.getInstance().getAreaCode(), CustomerRepository.getInstance().getCustomer().email);
        final RideCancelDialog retryDialog = new RideCancelDialog();
        retryDialog.show(getChildFragmentManager(), retryDialog.getClass().getName());
    }

    @Override
    public void onRetry() {
        // Search is turned off on the host, then the taxi is called again with the current
        // request, not the cached one used by onTryAgain.
        listener.setSearchEnabled(false);
        final RideManager rideManager = app.rideManager;
        rideManager.callTaxi(rideManager.getRideRequest(), rideManager.getCustomer(),
                "RETRY AFTER DRIVER CANCELATION");
        EasyTracker.getInstance().trackRideCanceledDriverRetry();
    }

    @Override
    public void onCancelRide() {
        // Cancelling ends the ride and restarts the call-taxi flow.
        endRide();
        AppUtils.startCallTaxiActivity(activity);
    }

    @Override
    public void onResult(final int requestCode, final Bundle result) {
        // Dispatches answers from dialogs shown with showForResult by the request codes above;
        // unknown codes are ignored.
        switch (requestCode) {

            case REQUEST_ADDRESS_NOT_FOUND:
                endRide();
                AppUtils.startCallTaxiActivity(activity);
                break;

            case REQUEST_CONNECTION_ERROR:
                restartSearchIfIdle();
                break;

            case REQUEST_OUT_OF_AREA:
                endRide();
                break;

            case REQUEST_PRE_AUTH:
                endRide();
                openPaymentAndPromotions();
                break;

            case REQUEST_ANNOUNCEMENT:
                // The announcement answer closes the activity without finishing the ride in the
                // manager.
                getActivity().finish();
                break;

            default:
                break;
        }
    }

    /**
     * Abre a tela de chamar taxi para alterar promoção
     */
    private void openPaymentAndPromotions() {
        // Opens address confirmation with the current request and the flag asking for payment and
        // promotions, then closes this screen.
        final Intent intent = new Intent(getActivity(), ConfirmAddressActivity.class);
        intent.putExtra("br.com.bravono.extra.RIDE_REQUEST", app.rideManager.getRideRequest());
        intent.putExtra("br.com.bravono.extra.OPEN_PAYMENT_AND_PROMOTIONS", true);
        startActivity(intent);
        activity.finish();
    }

    /**
     * Reinicia a busca por um taxi
     */
    private void restartSearchIfIdle() {
        // Resetting connectionErrorShown lets a later connection error show its dialog again; the
        // search restarts only when the manager is IDLE or CALLING_TAXI, otherwise the user stays
        // here.
        connectionErrorShown = false;

        final RideManager.RideState state = app.rideManager.getState();
        final boolean isIdle = state == RideManager.RideState.IDLE;
        final boolean isCalling = state == RideManager.RideState.CALLING_TAXI;
        if (isIdle || isCalling) {
            endRide();
            AppUtils.startCallTaxiActivity(activity);
        }
    }

    /**
     * Cancela a corrida
     */
    private void endRide() {
        // The ride is finished in the manager before the activity, and callers that start the
        // call-taxi flow do so after this returns.
        app.rideManager.finishRide();
        activity.finish();
    }

    /**
     * Implemented by the host activity (cast in onAttach): onErrorCode receives the auction
     * seconds from code 1006, the search flag is read there and turned off by the edit and retry
     * paths, and onRideRetry handles code 415.
     */
    public interface RideFragmentListener {

        void onErrorCode(int errorCode);

        void setSearchEnabled(boolean enable);

        boolean isSearchEnabled();

        void onRideRetry();
    }
}
