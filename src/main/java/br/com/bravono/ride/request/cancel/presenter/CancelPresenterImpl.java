/*
 * Passes requests from the cancel screen to the model and results back to the view, holding no
 * state of its own. Loading fetches the reasons and shows them.
 */
package br.com.bravono.ride.request.cancel.presenter;

import br.com.bravono.ride.request.cancel.CancelContract;

public class CancelPresenterImpl implements CancelContract.CancelPresenter {

    private CancelContract.CancelModel model;
    private CancelContract.CancelView view;

    public CancelPresenterImpl(CancelContract.CancelView view, CancelContract.CancelModel model){
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadReasons() {
        view.showReasons(model.getReasons());
    }

    @Override
    public void sendReason(String reason) {
        // The cancel is sent before the view is told to leave, and the with-reason survey event is
        // tracked after that.
        model.cancelRequest(reason);
        view.onCancelFinished(model.getRideRequest());
        model.setCancelMode(true);
    }

    @Override
    public void dismissCancel() {
        // Dismissing sends no cancel call; it only navigates and tracks the without-reason event.
        view.onCancelFinished(model.getRideRequest());
        model.setCancelMode(false);
    }
}
