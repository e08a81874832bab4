// Stand-in for the pizidea ImagePicker library (not served): shows a local image in an ImageView.
package com.pizidea.imagepicker;

import android.widget.ImageView;

public interface ImgLoader {
    void onPresentImage(ImageView imageView, String imageUri, int size);
}
