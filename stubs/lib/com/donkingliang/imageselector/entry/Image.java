/**
 * Stand-in for ImageSelector's Image (not served): one picture to preview, by its address.
 */
package com.donkingliang.imageselector.entry;

import java.io.Serializable;

public class Image implements Serializable {
    private String path;
    private String high_path;
    private int type;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The full-size address; the preview shows it. */
    public String getHigh_path() {
        return high_path;
    }

    public void setHigh_path(String high_path) {
        this.high_path = high_path;
    }

    public void setType(int type) {
        this.type = type;
    }
}
