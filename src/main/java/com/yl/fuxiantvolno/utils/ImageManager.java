/*
 * Loads images into ImageViews through Glide in three ways: as given, center-cropped, or
 * center-cropped and drawn as a circle with a default head picture while loading and on failure.
 * The single instance is made lazily on the first getInstance call.
 */
package com.yl.fuxiantvolno.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.yl.fuxiantvolno.R;

public class ImageManager {

    private static ImageManager sInstance;

    public static ImageManager getInstance() {
        if (sInstance == null) {
            sInstance = new ImageManager();
        }
        return sInstance;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public void loadVideoImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    public void loadCircleImage(final Context context, String url, final ImageView imageView) {
        // asBitmap makes Glide hand a Bitmap to the target, which setResource needs to build a
        // rounded drawable.
        Glide.with(context).load(url).asBitmap().centerCrop()
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // setCircular sets the corner radius to half the shorter side, turning the
                        // cropped bitmap into a circle.
                        RoundedBitmapDrawable drawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        drawable.setCircular(true);
                        imageView.setImageDrawable(drawable);
                    }
                });
    }
}
