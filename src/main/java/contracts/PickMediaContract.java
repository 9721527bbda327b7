package contracts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import activityresult.PickMediaRequest;

/**
 * Picks one item of the requested type with the system's content chooser; the result is its Uri,
 * or null when nothing was picked.
 */
public class PickMediaContract extends ActivityResultContract<PickMediaRequest, Uri> {

    @Override
    public Intent createIntent(Context context, PickMediaRequest input) {
        return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(input.mimeType);
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        return resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
    }
}
