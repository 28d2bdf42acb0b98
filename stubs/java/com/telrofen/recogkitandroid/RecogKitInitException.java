// Stand-in for the onboarding SDK's companion native recognition kit (com.telrofen.recogkitandroid, a
// native detection engine that is not part of the project and not served): only the members its callers
// use. No detection runs on this host.
package com.telrofen.recogkitandroid;

/** The kit could not load a model. */
public class RecogKitInitException extends Exception {
    public RecogKitInitException(String message) {
        super(message);
    }
}
