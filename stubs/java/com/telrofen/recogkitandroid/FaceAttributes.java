// Stand-in for the onboarding SDK's companion native recognition kit (com.telrofen.recogkitandroid, a
// native detection engine that is not part of the project and not served): only the members its callers
// use. No detection runs on this host.
package com.telrofen.recogkitandroid;

/** What the kit's attribute detector read on a face: how likely each attribute is, from 0 to 1. */
public class FaceAttributes {
    public float lenses;
    public float mask;
    public float leftEyeClosed;
    public float rightEyeClosed;
}
