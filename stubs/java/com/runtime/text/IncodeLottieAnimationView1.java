// Stand-in for the absent hidden-string runtime (com.runtime): a decoder's state holder. The runtime and the
// encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.runtime.text;

public class IncodeLottieAnimationView1 {
    public int cancel;
    public char getDateOfExpiryCheckDigit;
    public int dispatchDisplayHint;
}
