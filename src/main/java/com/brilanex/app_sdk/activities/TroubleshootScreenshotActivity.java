/*
 * Shows the first screenshot from a troubleshooting map passed in through a binder extra. On Next,
 * it forwards the same map to TroubleshootInfoActivity and closes itself once that activity
 * returns.
 */
package com.brilanex.app_sdk.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Keep;

import com.brilanex.app_sdk.utils.ObjectWrapperForBinder;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import res.Id;
import res.Layout;

@Keep
public class TroubleshootScreenshotActivity extends AppActivity {

    private Map<String, Object> troubleshootInfo;

    /**
     * Any result from the launched info screen, whatever its code, closes this screen and reports
     * RESULT_OK to its own caller.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layout.activity_troubleshoot_screenshot);

        // The intent must carry extras with a "troubleshootInfo" binder that wraps a Map; without
        // them this line throws before any view is filled.
        ObjectWrapperForBinder binder = (ObjectWrapperForBinder) getIntent().getExtras().getBinder("troubleshootInfo");
        troubleshootInfo = (Map<String,Object>) binder.getData();
        // The "data" entry is a list of image file paths, and only the first is displayed, so the
        // list must hold at least one element.
        ArrayList<String> images = (ArrayList<String>) troubleshootInfo.get("data");

        File imgFile = new File(String.valueOf(images.get(0)));
        // When the file is missing, the ImageView is left empty and the screen still works for
        // Next.
        if (imgFile.exists()) {
            Bitmap bm = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            ImageView imageView = findViewById(Id.screenshot);
            imageView.setImageBitmap( bm );
        }

    }

    public void onNext(View invoker) {
        Intent intent = new Intent(getActivity(), TroubleshootInfoActivity.class);
        Bundle bundle = new Bundle();
        // The same map instance read in onCreate is wrapped again, so the next screen receives the
        // collected info unchanged.
        ObjectWrapperForBinder binder = new ObjectWrapperForBinder(troubleshootInfo);
        bundle.putBinder("troubleshootInfo", binder);
        intent.putExtras(bundle);
        startActivityForResult(intent, 191);
    }
}
