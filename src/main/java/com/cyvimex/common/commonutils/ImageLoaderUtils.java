/*
 * Glide helpers that put a URL's picture into an ImageView: centerCrop fills the view, fitCenter
 * shows all of it, and the rounded variants redraw the loaded bitmap with corners.
 */
package com.cyvimex.common.commonutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Loads pictures from their URL into image views through Glide, plain, round or with rounded
 * corners.
 */
public class ImageLoaderUtils {

    public static void display(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    public static void display_block(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).fitCenter().into(imageView);
    }

    public static void displayCircle(Context context, ImageView imageView, String url) {
        // A radius of -1 marks the circle case inside rounded.
        rounded(context, imageView, url, -1);
    }

    public static void displayRoundedCorners2(Context context, ImageView imageView, String url) {
        // 4 dp corners; at density 2.0 that is 8 pixels.
        rounded(context, imageView, url, 4);
    }

    public static void displayRoundedCorners2adv(Context context, ImageView imageView, String url) {
        // 8 dp corners; at density 3.0 that is 24 pixels.
        rounded(context, imageView, url, 8);
    }

    /**
     * Corners of radius dp; a negative radius gives a circle.
     */
    private static void rounded(final Context context, final ImageView imageView, String url, final int dp) {
        // asBitmap is needed so setResource receives a Bitmap that RoundedBitmapDrawableFactory
        // can wrap.
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                // Multiplying by density turns dp into pixels, since setCornerRadius takes pixels.
                drawable.setCornerRadius(dp * context.getResources().getDisplayMetrics().density);
                drawable.setCircular(dp < 0);
                imageView.setImageDrawable(drawable);
            }
        });
    }
}
