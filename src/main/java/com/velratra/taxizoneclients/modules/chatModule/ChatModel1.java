/*
 * A plain chat message model whose string getters return "" instead of null, so callers can
 * compare text, sender and recipient ids without null checks. time is the only field with a
 * setter; the others are only read.
 */
package com.velratra.taxizoneclients.modules.chatModule;

public class ChatModel1 {
    private boolean isUser, is_read;
    private String text, from, to, id, user_name, time;
    private long timeStamp;


    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isUser() {
        return isUser;
    }

    public boolean isIs_read() {
        return is_read;
    }

    public String getId() {
        // Like the other string getters, this replaces a null field with an empty string.
        return id == null ? "" : id;
    }
    public long getTimeStamp() {
        return timeStamp;
    }
    public String getText() {
        return text == null ? "" : text;
    }

    public String getTo() {
        return to == null ? "" : to;
    }

    public String getFrom() {
        return from == null ? "" : from;
    }

    public String getUser_name() {
        return user_name == null ? "" : user_name;
    }

}
