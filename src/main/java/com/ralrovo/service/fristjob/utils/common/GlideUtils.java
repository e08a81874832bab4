/*
 * Loads image paths into ImageViews through Glide, tied to a Context or a support Fragment so each
 * request follows that owner's lifecycle. Callers reach it through the single instance from
 * getInstance. A loadType equal to LOAD_BITMAP adds asBitmap; any other value leaves the decode
 * type to Glide. The circle variants run each image through CircleTransform, which crops it to its
 * middle square and paints that square as a circle.
 */
package com.ralrovo.service.fristjob.utils.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Loads image URLs into ImageViews with Glide, tied to a Context or a support Fragment; the
 * placeholder also stands for a failed load. LOAD_BITMAP loads a still bitmap.
 */
public class GlideUtils {
    /**
     * Only this value selects asBitmap; every other int takes the default load.
     */
    public static final int LOAD_BITMAP = 1;

    private static final GlideUtils glideUtils = new GlideUtils();

    public static GlideUtils getInstance() {
        return glideUtils;
    }

    /**
     * The placeholder doubles as the error image, so a failed load leaves the placeholder in view.
     */
    public void LoadContextBitmap(Context context, String path, ImageView imageView, int placeholder, int loadType) {
        if (loadType == LOAD_BITMAP) {
            Glide.with(context).load(path).asBitmap().placeholder(placeholder).error(placeholder).into(imageView);
        } else {
            Glide.with(context).load(path).placeholder(placeholder).error(placeholder).into(imageView);
        }
    }

    public void LoadContextCircleBitmap(Context context, String path, ImageView imageView, int placeholder) {
        Glide.with(context).load(path).bitmapTransform(new CircleTransform(context))
                .placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * Unlike the Context variant, this one takes an error image separate from the placeholder.
     */
    public void LoadSupportv4FragmentBitmap(Fragment fragment, String path, ImageView imageView, int placeholder, int error, int loadType) {
        if (loadType == LOAD_BITMAP) {
            Glide.with(fragment).load(path).asBitmap().placeholder(placeholder).error(error).into(imageView);
        } else {
            Glide.with(fragment).load(path).placeholder(placeholder).error(error).into(imageView);
        }
    }

    public void LoadfragmentCircleBitmap(Fragment fragment, String path, ImageView imageView, int placeholder) {
        // The transform takes the fragment's activity as its context, while the request itself is
        // bound to the fragment.
        Glide.with(fragment).load(path).bitmapTransform(new CircleTransform(fragment.getActivity()))
                .placeholder(placeholder).error(placeholder).into(imageView);
    }

    /** Crops the middle square of the image into a circle. */
    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The shorter side sets the square, e.g. a 300x200 image gives size 200, cropped from
            // x offset 50 and y offset 0.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            Bitmap square = Bitmap.createBitmap(toTransform, (toTransform.getWidth() - size) / 2,
                    (toTransform.getHeight() - size) / 2, size, size);
            // A bitmap of that size and config is reused from Glide's pool when one is there;
            // otherwise a new one is made.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader bitmap and the result are the same size, so each pixel maps straight
            // across and CLAMP is never reached inside the circle.
            paint.setShader(new BitmapShader(square, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            float r = size / 2f;
            // Only the circle is painted, so the corners stay transparent, which ARGB_8888 can
            // hold.
            new Canvas(result).drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide puts this id in its cache key, so circle-cropped results are cached apart from
            // plain loads of the same path.
            return "GlideUtils.CircleTransform";
        }
    }
}
