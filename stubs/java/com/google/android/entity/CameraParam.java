// Stand-in for the camera library's CameraParam (CameraLibrary, not published): picture height, JPEG quality and watermark text.
package com.google.android.entity;

import java.io.Serializable;

public class CameraParam implements Serializable {
    public enum Quantity {
        Low(800, 40), Medium(1280, 60);

        final float picHight;
        final int picQuality;

        Quantity(float picHight, int picQuality) {
            this.picHight = picHight;
            this.picQuality = picQuality;
        }
    }

    private float picHight;
    private int picQuality;
    private String watermark;

    public CameraParam() {
        this(Quantity.Medium);
    }

    public CameraParam(Quantity quantity) {
        picHight = quantity.picHight;
        picQuality = quantity.picQuality;
    }

    public void setPicHight(float picHight) {
        this.picHight = picHight;
    }

    public float getPicHight() {
        return picHight;
    }

    public void setPicQuality(int picQuality) {
        this.picQuality = picQuality;
    }

    public int getPicQuality() {
        return picQuality;
    }

    public void setWatermark(String watermark) {
        this.watermark = watermark;
    }

    public String getWatermark() {
        return watermark;
    }
}
