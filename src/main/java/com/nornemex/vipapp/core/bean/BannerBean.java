package com.nornemex.vipapp.core.bean;

/**
 * The player page's banner: an image that opens a page.
 */
public class BannerBean {

    /**
     * Each field stays null when the answer leaves it out.
     */
    private String title;
    private String imgUrl;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }
}
