/*
 * Handles the retried profile image download started by AvatarTarget. On success it sets the same
 * AccountV2 fields and saves under the original photo name read through avatarTarget. Failure does
 * nothing, so the chain ends after this second attempt.
 */
package com.valvotro.entertainment.mobile.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.valvotro.entertainment.mobile.utils.BitmapHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;

class BitmapTarget implements Target {
    /**
     * Reads both the activity and the photo name through this reference.
     */
    final AvatarTarget avatarTarget;

    BitmapTarget(AvatarTarget target) {
        this.avatarTarget = target;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

        avatarTarget.activity.profileImageHolder = new BitmapHolder(bitmap);
        avatarTarget.activity.profileImage.setBackgroundResource(android.R.color.transparent);

        avatarTarget.activity.profileImage.setImageBitmap(bitmap);
        avatarTarget.activity.photoBitmap = bitmap;

        avatarTarget.activity.savePhoto(avatarTarget.photoName);
    }

    /**
     * No further retry: after a second failure the profile image keeps whatever it showed before.
     */
    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
