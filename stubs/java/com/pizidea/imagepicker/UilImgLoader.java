// Stand-in for the pizidea ImagePicker library's universal-image-loader glue (not served): decodes the local file,
// scaled down to about the asked size, straight into the ImageView.
package com.pizidea.imagepicker;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class UilImgLoader implements ImgLoader {
    @Override
    public void onPresentImage(ImageView imageView, String imageUri, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageUri, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (size > 0 && options.outWidth / (options.inSampleSize * 2) >= size) options.inSampleSize *= 2;
        imageView.setImageBitmap(BitmapFactory.decodeFile(imageUri, options));
    }
}
