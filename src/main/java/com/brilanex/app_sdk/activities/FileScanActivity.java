/*
 * Lets a user run detection on a stored image. onCreate wires two scan buttons, shows a
 * placeholder marker, and reloads the last scanned file if its path is still saved and the file
 * exists. onResume rereads the frame size and twelve color thresholds from preferences and sends
 * them to native code, so settings changed elsewhere apply on return. The listeners receive this
 * activity and work through its public fields.
 */
package com.brilanex.app_sdk.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilanex.analyzer.JniConnector;
import com.brilanex.analyzer.MarkerInfo$InputArrayType;
import com.brilanex.app_sdk.data.AppContextHolder;

import marker.MarkerInfo;

import java.io.File;
import java.nio.ByteBuffer;

public class FileScanActivity extends AppActivity
{
    public ImageView sourceImageView;
    public ViewGroup markerWrapper;
    public int frameWidth;
    public int frameHeight;
    public TextView filenameView;
    public final AppContextHolder appData = AppContextHolder.getInstance();
    public ByteBuffer inputBuffer = null;
    public ByteBuffer processedBuffer = null;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // The layout, listeners and reload are all set up before super.onCreate, which runs last.
        setContentView(R.layout.activity_file_scan);
        findViewById(R.id.scan_image_btn).setOnClickListener(new ScanImageClickListener(this));
        findViewById(R.id.scan_processed_btn).setOnClickListener(new ScanProcessedClickListener(this));
        filenameView = (TextView) findViewById(R.id.filename);
        sourceImageView = (ImageView) findViewById(R.id.source_image);
        markerWrapper = (ViewGroup) findViewById(R.id.marker_wrapper);
        filenameView.setText("");
        sourceImageView.setImageDrawable(null);
        // A zero-filled 33-int array gives the marker area something to show before any scan.
        MarkerInfo fakeMarker = new MarkerInfo(new int[32+1], MarkerInfo$InputArrayType.Full4CVPs32bytes);
        fakeMarker.showIn(markerWrapper);

        String filePath = appData.context.getSharedPreferences("Persistent_preferences", Context.MODE_PRIVATE).getString("last_scanned_image", null);
        // A missing or empty path skips the reload. So does a path to a deleted file, and in both
        // cases the filename stays blank.
        if (filePath != null && filePath.length()>0)
        {
            File lastScanned = new File(filePath);
            if (lastScanned.exists())
            {
                boolean isPreprocessed = appData.context.getSharedPreferences("Persistent_preferences", Context.MODE_PRIVATE).getBoolean("last_scanned_image_processed", false);
                filenameView.setText(lastScanned.getName());
                // Three things are passed on together: the file's URI string, an options object
                // asking for ARGB_8888 bitmaps with a ScanImageOptionsListener, and a load
                // listener carrying the stored preprocessed flag.
                qp.d_2 loader = qp.d_2.i();
                qp.c_2 options =  new qp.c_2.b_2().w(false).v(false).B(false)
                    .A(new ScanImageOptionsListener(this))
                    .t(Bitmap.Config.ARGB_8888).y(true).u();
                    loader.l(Uri.fromFile(lastScanned).toString(), options, new ScanImageLoadListener(this, isPreprocessed));
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Reread on every resume, so frame size changes made while away take effect.
        frameWidth = appData.getFrameWidth();
        frameHeight = appData.getFrameHeight();

        // Falls back to 4 when the key is absent, and is passed to native code as the dims
        // argument.
        int noProbSize = appData.getInt("Prob_Size", 4);
        SharedPreferences prefs = appData.context.getSharedPreferences("Brilanex_preferences", Context.MODE_PRIVATE);
        // The four threshold groups default to 0.05, 1.4, 0.5 and 0.5. Each reassignment of prefs
        // opens the same Brilanex_preferences file.
        float t1red = Utils.parseFloat(prefs, "Dark_Thresholds_Red", "0.05");
        float t1green = Utils.parseFloat(prefs, "Dark_Thresholds_Green", "0.05");
        float t1blue = Utils.parseFloat(prefs, "Dark_Thresholds_Blue", "0.05");
        prefs = appData.context.getSharedPreferences("Brilanex_preferences", Context.MODE_PRIVATE);
        float t2red = Utils.parseFloat(prefs, "Bright_Thresholds_Red", "1.4");
        float t2green = Utils.parseFloat(prefs, "Bright_Thresholds_Green", "1.4");
        float t2blue =Utils.parseFloat(prefs, "Bright_Thresholds_Blue", "1.4");
        prefs = appData.context.getSharedPreferences("Brilanex_preferences", Context.MODE_PRIVATE);
        float t3red = Utils.parseFloat(prefs, "Color_Optimization_Min_Range_Red", "0.5");
        float t3green =Utils.parseFloat(prefs, "Color_Optimization_Min_Range_Green", "0.5");
        float t3blue = Utils.parseFloat(prefs, "Color_Optimization_Min_Range_Blue", "0.5");
        prefs = appData.context.getSharedPreferences("Brilanex_preferences", Context.MODE_PRIVATE);
        float t4red = Utils.parseFloat(prefs, "Color_Optimization_Max_Range_Red", "0.5");
        float t4green = Utils.parseFloat(prefs, "Color_Optimization_Max_Range_Green", "0.5");
        float t4blue = Utils.parseFloat(prefs, "Color_Optimization_Max_Range_Blue", "0.5");
        // Laid out per channel, four values each: indices 0 to 3 are red, 4 to 7 green and 8 to 11
        // blue. Within each channel the order is dark, bright, min range, max range, so with
        // defaults the array is 0.05, 1.4, 0.5, 0.5 repeated three times.
        float[] detectionParams = {t1red, t2red, t3red, t4red, t1green, t2green, t3green, t4green, t1blue, t2blue, t3blue, t4blue};
        // Native failures here are logged and swallowed, so onResume completes even if the library
        // did not load.
        JniConnector.getInstance().applyDetectParams(detectionParams, noProbSize);
    }

}
