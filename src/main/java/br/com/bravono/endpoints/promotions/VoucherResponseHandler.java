/*
 * Records whether the voucher request was refused with status 403. For any status with a non-empty
 * body, it parses the body into a VoucherResponse stamped with the code that was sent.
 */
package br.com.bravono.endpoints.promotions;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoints.promotions.responses.VoucherResponse;
import br.com.bravono.utils.core.ParserUtil;
import br.com.bravono.utils.core.StringUtils;

import java.text.ParseException;

import org.json.JSONException;

public class VoucherResponseHandler extends ApiResponse
{

    private static final int STATUS_FORBIDDEN = 403;

    public VoucherResponse voucherResponse;

    private boolean forbidden;
    private String voucherCode;

    public VoucherResponseHandler(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    @Override
    protected void parseBody(String body) throws JSONException, ParseException {
        // Set before parsing, so isForbidden reflects the status even when the body is empty and
        // voucherResponse stays null.
        forbidden = getStatusCode() == STATUS_FORBIDDEN;
        if (!StringUtils.isEmpty(body)) {
            voucherResponse = ParserUtil.fromJson(body, VoucherResponse.class);
            // Overwrites whatever was parsed, so the response always carries the code passed to
            // the constructor.
            voucherResponse.voucherCode = voucherCode;
        }
    }

}
