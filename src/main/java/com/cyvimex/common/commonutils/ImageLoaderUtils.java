package com.cyvimex.common.commonutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Loads pictures from their URL into image views through Glide, plain, round or with rounded
 * corners.
 */
public class ImageLoaderUtils {

    public static void display(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(imageView);
    }

    public static void display_block(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(imageView);
    }

    public static void displayCircle(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).transform(new Corners(context, -1)).into(imageView);
    }

    public static void displayRoundedCorners2(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).transform(new Corners(context, 4)).into(imageView);
    }

    public static void displayRoundedCorners2adv(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).transform(new Corners(context, 8)).into(imageView);
    }

    private static class Corners extends BitmapTransformation {
        private final float radius;

        Corners(Context context, int dp) {
            super(context);
            radius = dp * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int width = radius < 0 ? size : toTransform.getWidth();
            int height = radius < 0 ? size : toTransform.getHeight();
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            float r = radius < 0 ? size / 2f : radius;
            new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            return "corners" + radius;
        }
    }
}
