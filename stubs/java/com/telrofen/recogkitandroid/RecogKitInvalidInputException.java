// Stand-in for the onboarding SDK's companion native recognition kit (com.telrofen.recogkitandroid, a
// native detection engine that is not part of the project and not served): only the members its callers
// use. No detection runs on this host: a detector finds no face.
package com.telrofen.recogkitandroid;

/** The input handed to the kit was not an image it can read. */
public class RecogKitInvalidInputException extends Exception {
    public RecogKitInvalidInputException(String message) {
        super(message);
    }
}
