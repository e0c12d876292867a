package com.velratra.taxizoneclients.modules.chatModule;

/**
 * A message read from the chat tree, plus what the screen adds: the display time, the view type (0
 * the user's own, 1 any other) and the user id.
 */
public class ChatModel extends ChatModel1 {
    private boolean is_user;
    private int viewType;
    private String userID;

    public String getMessage() {
        return getText();
    }

    public boolean isIs_user() {
        return is_user;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
