/*
 * Adapts Glide to the picture selector's ImageEngine interface by turning each kind of request
 * into a Glide load. It handles a plain preview, and a preview that switches between an ImageView
 * and a subsampling view for long images. It also handles fixed-size, centre-cropped thumbnails
 * for the folder list and the grid. createGlideEngine creates one shared instance and returns it;
 * the engine holds no other state.
 */
package com.lorsavel.shdz.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Image loading engine that PictureSelector requires (loadImageEngine); every image is loaded
 * through Glide. One shared instance.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    /** Preview image. */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview image that may be very long: a long image goes into the subsampling view, any other
     * into the ImageView. The callback brackets the load with its loading indicator.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Loads into a custom Bitmap target instead of the ImageView, so the decoded size can be
        // checked before choosing which view shows the image.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                // The callback is optional, so it is checked in each method.
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On failure only the loading indicator is hidden; neither view is changed.
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // A null longImageView always takes the ordinary path. Otherwise
                // MediaUtils.isLongImg decides from the bitmap's width and height.
                boolean longImage = longImageView != null
                        && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                if (longImage) {
                    // Exactly one of the two views is left visible, so a view reused from an
                    // earlier load does not keep showing its old image.
                    imageView.setVisibility(View.GONE);
                    longImageView.setVisibility(View.VISIBLE);
                    longImageView.setImage(ImageSource.cachedBitmap(resource));
                } else {
                    if (longImageView != null) {
                        longImageView.setVisibility(View.GONE);
                    }
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageBitmap(resource);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** Cover of an album in the folder list. */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // override decodes at 180 by 180 pixels, and centerCrop fills that square without
        // distortion.
        Glide.with(context).load(url).override(180, 180).centerCrop().into(imageView);
    }

    /** Thumbnail in the picture grid. */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid cells use the same crop at 200 by 200 pixels.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
