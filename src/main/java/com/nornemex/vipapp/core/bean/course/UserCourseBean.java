/*
 * Plain data holder for one user course record, with a nested AttachBean record; it has no logic
 * beyond getters and setters. Several fields are typed Object, so their shape depends on whatever
 * fills them, and callers must check the runtime type before casting. Int fields that are never
 * set read as 0, which cannot be told apart from a real zero.
 */
package com.nornemex.vipapp.core.bean.course;

public class UserCourseBean {

    private int id;
    private int courseId;
    private String title;
    private String imgUrl;
    private AttachBean attach;
    private String addTime;
    /**
     * Typed Object rather than String. If Gson fills it, a JSON string arrives as a String, a
     * number as a Double and an object as a map, while null stays null.
     */
    private Object kaikeTime;
    private int userCount;
    private int kechengCount;
    private int per;
    /**
     * Also typed Object, so the same runtime-type check applies before use.
     */
    private Object btnQQ;
    /**
     * Typed Object rather than a typed list. Under Gson a JSON array here becomes a List of maps,
     * not of beans, so its elements need manual conversion.
     */
    private Object kechengList;
    /**
     * An int, not a boolean, so callers compare it against numbers rather than testing it
     * directly.
     */
    private int isQqlive;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public Object getKaikeTime() {
        return kaikeTime;
    }

    public void setKaikeTime(Object kaikeTime) {
        this.kaikeTime = kaikeTime;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public int getKechengCount() {
        return kechengCount;
    }

    public void setKechengCount(int kechengCount) {
        this.kechengCount = kechengCount;
    }

    public int getPer() {
        return per;
    }

    public void setPer(int per) {
        this.per = per;
    }

    public Object getBtnQQ() {
        return btnQQ;
    }

    public void setBtnQQ(Object btnQQ) {
        this.btnQQ = btnQQ;
    }

    public Object getKechengList() {
        return kechengList;
    }

    public void setKechengList(Object kechengList) {
        this.kechengList = kechengList;
    }

    public int getIsQqlive() {
        return isQqlive;
    }

    public void setIsQqlive(int isQqlive) {
        this.isQqlive = isQqlive;
    }

    public AttachBean getAttach() {
        return attach;
    }

    public void setAttach(AttachBean attach) {
        this.attach = attach;
    }

    /**
     * Static, so it can be created on its own without an enclosing UserCourseBean instance.
     */
    public static class AttachBean {

        private int id;
        private int courseId;
        /**
         * Carries both courseId and kechengId, so one attachment record is linked to two separate
         * keys.
         */
        private int kechengId;
        private String attachPath;
        private String addTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public int getKechengId() {
            return kechengId;
        }

        public void setKechengId(int kechengId) {
            this.kechengId = kechengId;
        }

        public String getAttachPath() {
            return attachPath;
        }

        public void setAttachPath(String attachPath) {
            this.attachPath = attachPath;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }
    }
}
