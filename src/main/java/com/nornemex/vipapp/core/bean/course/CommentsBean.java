/*
 * Value object for one lesson comment: the commenter's id, nick name and avatar, the text, and the
 * time it was added, kept as the server's string.
 */
package com.nornemex.vipapp.core.bean.course;

/**
 * A comment on a lesson.
 */
public class CommentsBean {

    private int id;
    private int userId;
    private String nickName;
    private String avatar;
    private String content;
    private String addTime;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getAddTime() {
        return addTime;
    }
}
