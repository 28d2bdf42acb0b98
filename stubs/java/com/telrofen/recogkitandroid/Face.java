// Stand-in for the onboarding SDK's companion native recognition kit (com.telrofen.recogkitandroid, a
// native detection engine that is not part of the project and not served): only the members its callers
// use. No detection runs on this host: a detector finds no face.
package com.telrofen.recogkitandroid;

/** A face a detector found: its box in image coordinates and its score. */
public class Face {
    public android.graphics.Rect box = new android.graphics.Rect();
    public float score;
}
