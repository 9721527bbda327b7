/*
 * Receives the profile image download for AccountV2. On success it puts the bitmap into the
 * activity's holder, image view and photoBitmap fields and calls savePhoto with the original photo
 * name. On failure it starts one second download, building a full URL for names that contain no
 * "http", and passes the result to a BitmapTarget that does the same success steps.
 */
package com.valvotro.entertainment.mobile.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.utils.AppConfig;
import com.valvotro.entertainment.mobile.utils.BitmapHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;

class AvatarTarget implements Target {
    final AccountV2 activity;
    /**
     * Used both for savePhoto and as the URL or relative name for the retry.
     */
    final String photoName;
    // Strong reference so the retry target is not collected while its download runs.
    private BitmapTarget retryTarget;

    AvatarTarget(AccountV2 activity, String photoName) {
        this.activity = activity;
        this.photoName = photoName;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

        activity.profileImageHolder = new BitmapHolder(bitmap);
        activity.profileImage.setBackgroundResource(android.R.color.transparent);
        activity.profileImage.setImageBitmap(bitmap);
        activity.photoBitmap = bitmap;

        activity.savePhoto(photoName);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        // Retry the download, with the configured base path for relative names
        String url = photoName;
        // Any name containing "http" anywhere counts as a full URL. A name like "abc.png" becomes
        // AppConfig.baseUrl + AppConfig.photoPath + "abc.png".
        if (!url.contains("http")) {
            url = AppConfig.baseUrl + AppConfig.photoPath + url;
        }

        RequestCreator requestCreator = Picasso.get()
                .load(url);
        // With a Target, Picasso passes this drawable to onBitmapFailed rather than showing it,
        // and BitmapTarget ignores it there.
        requestCreator.error(R.drawable.default_profile);
        retryTarget = new BitmapTarget(this);
        requestCreator.into(retryTarget);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
