// Stand-in for the HBRecorder screen recorder (com.github.HBiSoft:HBRecorder, not served): a device
// screen recorder, not rebuilt. It records nothing on this host.
package com.hbisoft.hbrecorder;

public class HBRecorder {
}
