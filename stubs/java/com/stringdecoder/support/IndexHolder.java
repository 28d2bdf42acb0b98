// Stand-in for the absent hidden-string runtime (com.stringdecoder.support): a decoder's state. The runtime and the
// encoded strings are not part of the project, so it decodes nothing; a decoder that reaches it stops.
package com.stringdecoder.support;

public class IndexHolder {
    public int index;
}
