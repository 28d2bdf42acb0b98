// Stand-in for the onboarding SDK's companion native recognition kit (com.telrofen.recogkitandroid, a
// native detection engine that is not part of the project and not served): only the members its callers
// use. No detection runs on this host: a detector finds no face.
package com.telrofen.recogkitandroid;

import android.graphics.PointF;

/** A face a detector found: its box in image coordinates, its head angles and its eyes. */
public class Face {
    /** The head is turned to the right by this many degrees. */
    public float yaw;
    /** The head is tilted sideways by this many degrees. */
    public float roll;
    public Rect rect = new Rect();
    public PointF leftEye = new PointF();
    public PointF rightEye = new PointF();

    /** A face's box: its top-left corner and size. */
    public static class Rect {
        public float x;
        public float y;
        public float width;
        public float height;
    }
}
