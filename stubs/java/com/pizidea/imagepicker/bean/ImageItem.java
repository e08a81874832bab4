// Stand-in for the pizidea ImagePicker library (not served; picking from the device gallery can't run here): one
// picked image.
package com.pizidea.imagepicker.bean;

public class ImageItem {
    public String path;
    public String name;
    public long time;

    public ImageItem(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }
}
