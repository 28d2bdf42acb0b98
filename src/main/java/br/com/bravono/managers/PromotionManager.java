/*
 * Redeems a voucher code for the current customer in the current area and reports each stage to a
 * VoucherListener. Without an area the listener gets onNoArea and no request is sent; a null
 * listener makes the call do nothing.
 */
package br.com.bravono.managers;

import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.endpoints.promotions.VoucherEndpoint;
import br.com.bravono.endpoints.promotions.responses.VoucherResponse;

public class PromotionManager {
    private static PromotionManager instance;

    private VoucherEndpoint endpoint = new VoucherEndpoint();

    private PromotionManager() {
    }

    public interface VoucherListener {
        void onNoVoucher();
        void onVoucher(VoucherResponse response);
        void onError(String message);
        void onRequestFailed();
        void onNoArea();
        void onLoading();
        void onLoaded();
    }

    public static synchronized PromotionManager getInstance() {
        if (instance == null) {
            instance = new PromotionManager();
        }

        return instance;
    }

    public void requestVoucher(final String code, final VoucherListener listener) {
        if (listener != null) {
            if (AreaManager.getInstance().getArea() == null) {
                listener.onNoArea();
            } else {
                // onLoading fires before the request, and every response path calls onLoaded
                // before its outcome callback.
                listener.onLoading();

                endpoint.requestVoucher(AreaManager.getInstance().getArea().code, CustomerRepository.getInstance().getCustomer().id, code, handler -> {
                    listener.onLoaded();

                    // A missing voucher body means the request itself failed; otherwise success
                    // yields the voucher, a forbidden status means no voucher, and any other
                    // status passes on the server's error message.
                    if (handler.voucherResponse != null) {
                        if (handler.isSuccess()) {
                            listener.onVoucher(handler.voucherResponse);
                        } else if (handler.isForbidden()) {
                            listener.onNoVoucher();
                        } else {
                            listener.onError(handler.voucherResponse.error.messages.message);
                        }
                    } else {
                        listener.onRequestFailed();
                    }
                });
            }
        }
    }
}
