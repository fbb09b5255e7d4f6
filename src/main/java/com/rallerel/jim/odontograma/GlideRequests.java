/*
 * Narrows Glide's RequestManager so that every request builder it hands out is this package's
 * GlideRequest, and every options object it stores is a GlideOptions. Each override defers to the
 * base behavior and only adds a cast or a wrap, so loading, lifecycle handling and defaults stay
 * with Glide. as() is the one place a GlideRequest is constructed. The other as*, load and
 * download methods get their builders from the base class, and their casts hold because the base
 * class builds requests through as(). Default options pass through setRequestOptions, which
 * converts plain RequestOptions into GlideOptions.
 */
package com.rallerel.jim.odontograma;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {
    /**
     * Takes the same four collaborators as RequestManager and passes them on unchanged; the
     * lifecycle and tree node tie the requests it starts to the owning screen's lifecycle.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Builds the request directly from the glide instance and context inherited from
     * RequestManager. Every typed request this class returns starts here, so changing the type
     * created here breaks the casts below.
     */
    @NonNull
    @CheckResult
    @Override
    public <ResourceType> com.rallerel.jim.odontograma.GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new com.rallerel.jim.odontograma.GlideRequest<>(glide, this, resourceClass, context);
    }

    /**
     * The base method merges the options and returns the same manager, so the cast back to
     * GlideRequests keeps chained calls on this subclass.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public com.rallerel.jim.odontograma.GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        return (com.rallerel.jim.odontograma.GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public com.rallerel.jim.odontograma.GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    /**
     * asBitmap, asGif, asDrawable and the load overloads below each cast what super returns; each
     * cast holds only while the base class routes through the overridden as().
     */
    @NonNull
    @CheckResult
    @Override
    public com.rallerel.jim.odontograma.GlideRequest<Bitmap> asBitmap() {
        return (com.rallerel.jim.odontograma.GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    public com.rallerel.jim.odontograma.GlideRequest<GifDrawable> asGif() {
        return (com.rallerel.jim.odontograma.GlideRequest<GifDrawable>) super.asGif();
    }

    @NonNull
    @CheckResult
    @Override
    public com.rallerel.jim.odontograma.GlideRequest<Drawable> asDrawable() {
        return (com.rallerel.jim.odontograma.GlideRequest<Drawable>) super.asDrawable();
    }

    @NonNull
    @CheckResult
    @Override
    public com.rallerel.jim.odontograma.GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        return (com.rallerel.jim.odontograma.GlideRequest<Drawable>) super.load(bitmap);
    }


    @NonNull
    @CheckResult
    @Override
    public com.rallerel.jim.odontograma.GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (com.rallerel.jim.odontograma.GlideRequest<Drawable>) super.load(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public com.rallerel.jim.odontograma.GlideRequest<Drawable> load(@Nullable String string) {
        return (com.rallerel.jim.odontograma.GlideRequest<Drawable>) super.load(string);
    }

    @NonNull
    @CheckResult
    @Override
    public com.rallerel.jim.odontograma.GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (com.rallerel.jim.odontograma.GlideRequest<Drawable>) super.load(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public com.rallerel.jim.odontograma.GlideRequest<Drawable> load(@Nullable File file) {
        return (com.rallerel.jim.odontograma.GlideRequest<Drawable>) super.load(file);
    }

    @NonNull
    @CheckResult
    @Override
    public com.rallerel.jim.odontograma.GlideRequest<Drawable> load(@Nullable Integer resourceId) {
        return (com.rallerel.jim.odontograma.GlideRequest<Drawable>) super.load(resourceId);
    }

    @CheckResult
    @Override
    @Deprecated
    public com.rallerel.jim.odontograma.GlideRequest<Drawable> load(@Nullable URL url) {
        return (com.rallerel.jim.odontograma.GlideRequest<Drawable>) super.load(url);
    }

    @NonNull
    @CheckResult
    @Override
    public com.rallerel.jim.odontograma.GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (com.rallerel.jim.odontograma.GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public com.rallerel.jim.odontograma.GlideRequest<Drawable> load(@Nullable Object model) {
        return (com.rallerel.jim.odontograma.GlideRequest<Drawable>) super.load(model);
    }

    /**
     * downloadOnly, download and asFile all resolve to a File result, so their builders are typed
     * GlideRequest<File>.
     */
    @NonNull
    @CheckResult
    @Override
    public com.rallerel.jim.odontograma.GlideRequest<File> downloadOnly() {
        return (com.rallerel.jim.odontograma.GlideRequest<File>) super.downloadOnly();
    }

    @NonNull
    @CheckResult
    @Override
    public com.rallerel.jim.odontograma.GlideRequest<File> download(@Nullable Object model) {
        return (com.rallerel.jim.odontograma.GlideRequest<File>) super.download(model);
    }

    @NonNull
    @CheckResult
    @Override
    public com.rallerel.jim.odontograma.GlideRequest<File> asFile() {
        return (com.rallerel.jim.odontograma.GlideRequest<File>) super.asFile();
    }

    /**
     * Keeps the stored options a GlideOptions. An instance that already is one is passed on as
     * given; any other RequestOptions is copied onto a fresh GlideOptions via apply, so the
     * manager never stores a plain RequestOptions.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {

        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }
}
