/*
 * A search history row: id is the database key, key is the searched text, and createTime is when
 * it was last searched. The no-argument constructor and the setters let the DAO build and fill
 * rows.
 */
package com.nornemex.vipapp.core.bean.sqlite;

/**
 * A search key and when it was last searched, stored by SearchBeanDao.
 */
public class SearchBean {

    /**
     * Long rather than long, so the id can be null before the row is saved.
     */
    private Long id;
    private String key;
    private long createTime;

    public SearchBean() {
    }

    public SearchBean(Long id, String key, long createTime) {
        this.id = id;
        this.key = key;
        this.createTime = createTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
