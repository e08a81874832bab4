// Stand-in for the pizidea ImagePicker library (not served; its gallery and camera screens can't run here): a pick
// request waits until the picked file is handed over with onImagePicked(path) (a test plays the user choosing it).
// A single pick gets that file as an ImageItem; a pick-and-crop gets the file decoded and centre-cropped to a square
// of the asked size.
package com.pizidea.imagepicker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pizidea.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AndroidImagePicker {
    public interface OnImagePickCompleteListener {
        void onImagePickComplete(List<ImageItem> items);
    }

    public interface OnImageCropCompleteListener {
        void onImageCropComplete(Bitmap bmp, float ratio);
    }

    private static final AndroidImagePicker instance = new AndroidImagePicker();
    private OnImagePickCompleteListener pickListener;
    private OnImageCropCompleteListener cropListener;
    private int cropSize;

    public static AndroidImagePicker getInstance() {
        return instance;
    }

    public void pickSingle(Activity act, boolean showCamera, OnImagePickCompleteListener listener) {
        pickListener = listener;
        cropListener = null;
    }

    public void pickAndCrop(Activity act, boolean showCamera, int cropSize, OnImageCropCompleteListener listener) {
        cropListener = listener;
        pickListener = null;
        this.cropSize = cropSize;
    }

    /** Stand-in only: the user picked this file for the pending request. */
    public void onImagePicked(String path) {
        if (pickListener != null) {
            OnImagePickCompleteListener listener = pickListener;
            pickListener = null;
            List<ImageItem> items = new ArrayList<>();
            items.add(new ImageItem(path, new File(path).getName(), System.currentTimeMillis()));
            listener.onImagePickComplete(items);
        } else if (cropListener != null) {
            OnImageCropCompleteListener listener = cropListener;
            cropListener = null;
            Bitmap src = BitmapFactory.decodeFile(path);
            Bitmap bmp = null;
            if (src != null) {
                int side = Math.min(src.getWidth(), src.getHeight());
                Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - side) / 2, (src.getHeight() - side) / 2, side, side);
                bmp = Bitmap.createScaledBitmap(square, cropSize, cropSize, true);
            }
            listener.onImageCropComplete(bmp, 1f);
        }
    }
}
