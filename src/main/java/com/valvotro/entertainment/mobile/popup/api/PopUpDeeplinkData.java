package com.valvotro.entertainment.mobile.popup.api;

/**
 * Where a tap on the pop-up leads: an action code with the content's id, title and URL, the
 * values MainActivity passes on as a "://open?" link.
 */
public class PopUpDeeplinkData {
    public String action;
    public String id;
    public String title;
    public String url;

    public String getAction() {
        return action;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
