package com.lormetix.kbase.appbean;

import org.litepal.crud.LitePalSupport;

/**
 * One recognition in the history: the image file, the kind asked for (0 animal, 1 plant,
 * 2 currency, 3 other), the answer and when it was made (ms).
 */
public class RecognitionBean extends LitePalSupport {
    private String image;
    private int type;
    private String text;
    private long time;

    public RecognitionBean(String image, int type, String text, long time) {
        this.image = image;
        this.type = type;
        this.text = text;
        this.time = time;
    }

    public String getImage() {
        return image;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public long getTime() {
        return time;
    }
}
