package com.norbeno.nepalistatus.model.notification;

/**
 * One stored notification: its database _id, its texts and url, and whether it is still unread.
 */
public class NotificationItem {
    int id;
    String title;
    String message;
    String url;
    boolean unread;

    public NotificationItem(int id, String title, String message, String url, boolean unread) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.url = url;
        this.unread = unread;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public boolean isUnread() {
        return unread;
    }
}
