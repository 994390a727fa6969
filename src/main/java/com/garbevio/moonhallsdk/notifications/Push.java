/*
 * Holds the title, body text, button label and type of one push; sendPushText and the layout
 * builders read its getters.
 */
package com.garbevio.moonhallsdk.notifications;

public class Push {
    String title;
    String text;
    String button;
    PushType pushType;

    /**
     * Title must not be null, because the layout builders bold it over its length.
     */
    public Push (String title, String text, String button, PushType pushType) {
        this.title = title;
        this.text = text;
        this.pushType = pushType;
        this.button = button;
    }

    public String getButton() {
        return button;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public PushType getPushType() {
        return pushType;
    }
}
