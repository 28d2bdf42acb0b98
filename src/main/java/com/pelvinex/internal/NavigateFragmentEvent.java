package com.pelvinex.internal;

/**
 * Asks the flow to show the screen that belongs to the session's state.
 */
public class NavigateFragmentEvent extends Event {
    private String targetTag;
    private boolean flag;

    public NavigateFragmentEvent(String targetTag, boolean flag) {
        this.targetTag = targetTag;
        this.flag = flag;
    }

    public void setTargetTag(String targetTag) {
        this.targetTag = targetTag;
    }

    public String getTargetTag() {
        return targetTag;
    }

    public boolean getFlag() {
        return flag;
    }
}
