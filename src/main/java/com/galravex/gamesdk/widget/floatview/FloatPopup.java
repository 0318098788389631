/*
 * Lazily created single float menu that holds whether customer service may show.
 */
package com.galravex.gamesdk.widget.floatview;

/**
 * The float menu; it shows customer service only when the login allows it.
 */
public class FloatPopup {
    private static FloatPopup floatPopup;
    /**
     * False until setServiceShow is called.
     */
    private boolean serviceShow;

    public static FloatPopup getInstance() {
        if (floatPopup == null)
            floatPopup = new FloatPopup();
        return floatPopup;
    }

    private FloatPopup() {

    }

    public void setServiceShow(boolean serviceShow) {
        this.serviceShow = serviceShow;
    }
}
