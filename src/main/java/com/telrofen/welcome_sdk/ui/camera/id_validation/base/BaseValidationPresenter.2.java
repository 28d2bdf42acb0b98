package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import java.nio.ByteBuffer;

public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {

    private static int stateSeed;
    private static int branchState;
    private static int branchModulus;
    private static int flowState;
    private static int flowModulus;
    private static char[] encodedChars;
    private static long decodeKey;

    static {
        try {
            stateSeed = 0;
            initStatics();
            branchState = 0;
            branchModulus = 1;
            flowState = 0;
            flowModulus = 1;
            // Unpack the character table stored as raw bytes in the string
            char[] cs = new char[1298];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 1298);
            encodedChars = cs;
            decodeKey = -8411717401666987716L;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

}
