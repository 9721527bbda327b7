/*
 * Shows one image full screen in a zoomable view, loading it from the intent's "image" extra and
 * showing a progress bar until the load ends. Share buttons send the image's web URL by Facebook,
 * Twitter or email, and each checks the network and logs a tracker event first. onCreate reads the
 * share fields from the intent and registers Facebook login and share callbacks on
 * callbackManager. onActivityResult forwards results to callbackManager so those callbacks receive
 * the outcome.
 */
package com.valvotro.entertainment.mobile.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.facebook.e_2;
import com.facebook.i_2;
import com.facebook.login.n;
import com.facebook.login.p;
import com.facebook.m;
import com.facebook.share.c.f_2;
import com.facebook.share.d.a;
import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.utils.AppConfig;
import com.valvotro.entertainment.mobile.utils.AppUtils;
import com.google.android.gms.analytics.b_2;
import com.google.android.gms.analytics.g_2;

import d.h.a.b.c_2;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class GalleryFull extends Activity {
	ImageView fbShareButton;
	ImageView twitterShareButton;
	ImageView emailShareButton;
	
	a shareDialog;
	
	b_2 analytics;
	/**
	 * Receives every share event this screen tracks.
	 */
	g_2 tracker;
	b_2 dispatchTracker;

	ProgressBar progressBar;
	
	e_2 callbackManager;
	
    /**
     * Filled from intent extras in onCreate and null when an extra is absent; string concatenation
     * then turns null into "null", for example "android_email_share_photo_null_null".
     */
    String titleShare, imageShare, webUrl, imageTitle;		//social media
    
	private void onFacebookClicked(View v) {
		shareOnFacebook();
	}

	private void onTwitterClicked(View v) {
		shareOnTwitter();
	}
	
	private void onEmailClicked(View v) {
		shareByEmail();
	}
	
	private void onCloseClicked(View v) {
		onBackPressed();
	}
	
	private void shareByEmail() {
		// When offline, a no-network toast appears and nothing is shared or tracked.
		if (AppUtils.isNetworkAvailable(this)) {
			AppUtils.trackEvent(tracker, "UI_CONTENT_SHARE", "android_email_share_photo_" + titleShare + "_" + imageTitle, this);
		    // The mailto URI has an empty address, so the user picks the recipient; the subject is
		    // the title and the body is the web URL.
		    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
		            "mailto", "", null));
		    emailIntent.putExtra(Intent.EXTRA_SUBJECT, titleShare);
		    emailIntent.putExtra(Intent.EXTRA_TEXT, webUrl);
		    startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
		} else {
			Toast.makeText(this, getString(R.string.no_network_toast), Toast.LENGTH_SHORT).show();
		}
	}
	
	private void shareOnTwitter() {
		if (AppUtils.isNetworkAvailable(this)) {
			AppUtils.trackEvent(tracker, "UI_CONTENT_SHARE", "android_twitter_share_photo_" + titleShare + "_" + imageTitle, this);
			// The Twitter share goes through a separate activity that receives only the web URL.
			Intent twitterIntent = new Intent(this, TwitterShare.class);				
			twitterIntent.putExtra("ent.extra.URL", webUrl);
			startActivity(twitterIntent);
		} else {
			Toast.makeText(this, getString(R.string.no_network_toast), Toast.LENGTH_SHORT).show();
		}
	}
	
	public void shareOnFacebook() {
		// When offline this method does nothing at all, unlike the email and Twitter paths, which
		// show a toast.
		if (AppUtils.isNetworkAvailable(this)) {
			AppUtils.trackEvent(tracker, "UI_CONTENT_SHARE", "android_facebook_share_photo_" + titleShare + "_" + imageTitle, this);
	
			if(a.r(f_2.class)){
				
				f_2.b_2 builder = new f_2.b_2();
				// The shared content is made of the web URL as the link, the formatted title as
				// text and imageShare as the image URI.
				builder.h(Uri.parse(webUrl));
				builder.s(AppUtils.formatShareText(titleShare));
				builder.t(Uri.parse(imageShare));
				
				a.y(this, builder.r());
				
			} else {
				// Shown when a.r(f_2.class) returns false.
				Toast.makeText(this, getString(R.string.no_network_toast), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	        
	        // callbackManager is assigned in onCreate, which runs before any activity result can
	        // arrive.
	        callbackManager.h0(requestCode, resultCode, data);
	 }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_entertainment_gallery_full);
		
		analytics = b_2.i(this);
		tracker = analytics.m("UA-00000000-0");
			dispatchTracker = b_2.i(this);
	        dispatchTracker.o(1);
	        dispatchTracker.m(AppConfig.trackingId);
		
		m.C(this);
		callbackManager = e_2.a.a();

		// Cancel and error show toasts; a successful login has no handling.
		n.e().o(callbackManager, new com.facebook.g_2<p>() {
			@Override
			public void b() {
				Toast.makeText(GalleryFull.this, "Login Cancelled", Toast.LENGTH_SHORT).show();				
			}

			@Override
			public void c(i_2 error) {
				Toast.makeText(GalleryFull.this, "Problem connecting to Facebook", Toast.LENGTH_SHORT).show();	
				
			}

			@Override
			public void a(p result) {
			}
		});
		
		shareDialog = new a(this);
		// Share outcomes follow the same pattern: toasts for cancel and error, nothing on success.
		shareDialog.g(callbackManager,
	                new com.facebook.g_2<com.facebook.share.a>() {
	                    @Override
	                    public void b() {
	                        Toast.makeText(GalleryFull.this, "Cancelled", Toast.LENGTH_SHORT).show();
	                    }

	                    @Override
	                    public void c(i_2 error) {
	                        Toast.makeText(GalleryFull.this, "Problem connecting to Facebook", Toast.LENGTH_SHORT).show();
	                    }

	                    @Override
	                    public void a(com.facebook.share.a result) {
	                    }
	                });
		
		fbShareButton = findViewById(R.id.share_fb);
		fbShareButton.setOnClickListener(this::onFacebookClicked);
		twitterShareButton = findViewById(R.id.share_twitter);
		twitterShareButton.setOnClickListener(this::onTwitterClicked);
		emailShareButton = findViewById(R.id.share_email);
		emailShareButton.setOnClickListener(this::onEmailClicked);
		
        getIntent().getStringExtra("id");
        getIntent().getStringExtra("image");
        getIntent().getStringExtra("image_body");
        // These four extras are the only ones stored; they feed the event labels and the three
        // share methods.
        imageTitle = getIntent().getStringExtra("image_title");
        webUrl = getIntent().getStringExtra("web_url");
        imageShare = getIntent().getStringExtra("image_share");
        titleShare = getIntent().getStringExtra("title_share");
        getIntent().getStringExtra("site");
        getIntent().getStringExtra("title");
        getIntent().getStringExtra("page_title");
        getIntent().getStringExtra("author");
        getIntent().getStringExtra("type");
        getIntent().getStringExtra("url");
        getIntent().getStringExtra("type_id");
        getIntent().getStringExtra("publish_date");
        
        new ProgressDialog(this);

        progressBar = findViewById(R.id.progress_loading);
		
		// The loader is set up with this activity's context before the load below starts.
		d.h.a.b.d_2 imageLoader = d.h.a.b.d_2.i();
		imageLoader.j(d.h.a.b.e_2.a(this));
		c_2 options = new c_2.b_2()
	        .D(false)
	        .J(null)
	        .F(null)
	        .H(null)
	        .z(0)
	        .v(true)
	        .w(true).C(d.h.a.b.j.d_2.IN_SAMPLE_POWER_OF_2)
	        .t(Bitmap.Config.ARGB_8888)
	        .B(new Handler())
	        .u();

		ImageViewTouch imageView = findViewById(R.id.img_image);
		// Set before the load so the bitmap first appears fitted to the screen.
		imageView.setDisplayType(it.sephiroth.android.library.imagezoom.a.e_2.FIT_TO_SCREEN);
		// The first callback shows the progress bar; the other two hide it, one when a Bitmap
		// arrives and one on a failure reason, so the bar is cleared whether the load succeeds or
		// fails.
		imageLoader.e(getIntent().getStringExtra("image"), imageView, options, new d.h.a.b.o.c_2() {
			
			@Override
			public void a(String imageUri, View view) {
				progressBar.setVisibility(View.VISIBLE);
				
			}
			
			@Override
			public void b(String imageUri, View view, Bitmap bitmap) {
				progressBar.setVisibility(View.GONE);
	            
			}
			
			@Override
			public void c(String imageUri, View view, d.h.a.b.j.b_2 failReason) {
				progressBar.setVisibility(View.GONE);
			}
		});
		
		ImageView btn_close = findViewById(R.id.btn_close);
		btn_close.setOnClickListener(this::onCloseClicked);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Restart handling is delegated to AppUtils.
		AppUtils.onActivityRestart(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Clears the shared background flag each time this screen starts.
		AppConfig.backgroundFlag = false;
	}
}
