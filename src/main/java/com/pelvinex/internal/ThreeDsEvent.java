package com.pelvinex.internal;

/**
 * Asks for the 3-D Secure page: its URL, request, return URL and whether it comes from the express flow.
 */
public class ThreeDsEvent extends Event {
    public String first;
    public String second;
    public String third;
    public boolean fourth;

    public ThreeDsEvent(String first, String second, String third, boolean fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public ThreeDsEvent() {
    }

}
