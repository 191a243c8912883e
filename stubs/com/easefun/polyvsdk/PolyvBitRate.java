/*
 * Stand-in for the video SDK (com.easefun.polyvsdk), which no registry here serves: the bitrates
 * a video is offered in.
 */
package com.easefun.polyvsdk;

/**
 * A bitrate; ziDong lets the player choose, the others are the encodings 1..3 a video may have.
 */
public enum PolyvBitRate {
    ziDong(0, "自动"),
    liuChang(1, "流畅"),
    gaoQing(2, "高清"),
    chaoQing(3, "超清");

    private final int num;
    private final String name;

    PolyvBitRate(int num, String name) {
        this.num = num;
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    /**
     * Index of this bitrate's address in a video's url lists, which start at bitrate 1.
     */
    public int getIndexByVideoUrlList() {
        return num - 1;
    }

    /**
     * Names of the bitrates 1..dfNum a video has, in order.
     */
    public static String[] getBitRateNameArray(int dfNum) {
        String[] names = new String[Math.min(dfNum, chaoQing.num)];
        for (int i = 0; i < names.length; i++) {
            names[i] = values()[i + 1].name;
        }
        return names;
    }
}
