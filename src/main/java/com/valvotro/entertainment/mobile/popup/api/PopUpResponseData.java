/*
 * Wrapper for the response; data stays null when its key is absent or not an object.
 */
package com.valvotro.entertainment.mobile.popup.api;

public class PopUpResponseData {

    public PopUpData data;

    public PopUpData getData() {
        return data;
    }

}
