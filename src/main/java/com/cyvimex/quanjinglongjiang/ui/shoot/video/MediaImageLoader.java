/*
 * Draws a local file into an ImageView through Glide, turning the path into a file URI and
 * center-cropping the image to fill the view.
 */
package com.cyvimex.quanjinglongjiang.ui.shoot.video;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class MediaImageLoader {
    private final Context context;

    public MediaImageLoader(Context context) {
        this.context = context;
    }

    public void displayImage(String path, ImageView imageView) {
        Glide.with(context).load(Uri.fromFile(new File(path))).centerCrop().into(imageView);
    }
}
