/*
 * Shows the points earned from sharing a piece of content and offers share buttons for Facebook,
 * Google+ and a TwitterShare screen, all fed from the launching intent's extras. A share that
 * reports success comes back either through the Facebook share callback or through
 * onActivityResult with request code 123 or 333, and each path calls submitShare. submitShare
 * hides the share row and asks PointsPresenter to submit points for the four id extras. addPoints
 * and showPoints refresh the points labels, and addPoints also updates the "score" string kept in
 * the "user_informations" preferences, which other screens read too. onCreate must finish before
 * any callback runs, because every callback uses progressDialog and callbackManager.
 */
package com.valvotro.entertainment.mobile.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.api.PointsPresenter;
import com.valvotro.entertainment.mobile.utils.AppConfig;
import com.valvotro.entertainment.mobile.utils.AppUtils;
import com.valvotro.entertainment.mobile.utils.FontUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.PlusShare;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class ShareActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Created in onCreate and only ever dismissed in this class. Each caller checks isShowing
     * first, which needs this field to be assigned already.
     */
    ProgressDialog progressDialog;
    ShareDialog shareDialog;
    /**
     * Gets every activity result from onActivityResult, which is how the Facebook login and share
     * callbacks registered in onCreate are delivered.
     */
    CallbackManager callbackManager;

    @BindView(R.id.txt_points)
    TextView txt_points;
    @BindView(R.id.txt_total)
    TextView txt_total;
    @BindView(R.id.ll_social_share)
    LinearLayout ll_social;

    /**
     * Looks the nine views up by id, so it must run after setContentView or findViewById has
     * nothing to return.
     */
    private void setupFonts() {
        FontUtils.applyFont(this, this.findViewById(R.id.txt_body1), FontUtils.FONT_PRIMARY);
        FontUtils.applyFont(this, this.findViewById(R.id.txt_body2), FontUtils.FONT_PRIMARY);
        FontUtils.applyFont(this, this.findViewById(R.id.txt_points), FontUtils.FONT_PRIMARY);
        FontUtils.applyFont(this, this.findViewById(R.id.txt_body3), FontUtils.FONT_PRIMARY);
        FontUtils.applyFont(this, this.findViewById(R.id.txt_body4), FontUtils.FONT_PRIMARY);
        FontUtils.applyFont(this, this.findViewById(R.id.txt_total), FontUtils.FONT_PRIMARY);
        FontUtils.applyFont(this, this.findViewById(R.id.txt_body5), FontUtils.FONT_PRIMARY);
        FontUtils.applyFont(this, this.findViewById(R.id.btn_play_for_fun), FontUtils.FONT_PRIMARY);
        FontUtils.applyFont(this, this.findViewById(R.id.btn_back), FontUtils.FONT_PRIMARY);
    }

    /**
     * The share row is hidden before the network check, so it stays hidden even when the device is
     * offline and nothing is submitted. Each of the four extras is passed as null if the launching
     * intent lacks it.
     */
    public void submitShare() {
        hideSocialLinks();
        if (AppUtils.isNetworkAvailable(ShareActivity.this
                .getBaseContext())) {
            new PointsPresenter(ShareActivity.this
            .getBaseContext(), ShareActivity.this).submitPoints(this.getIntent().getStringExtra("classification_id")
                    , this.getIntent().getStringExtra("section_id")
                    , this.getIntent().getStringExtra("content_id")
                    , this.getIntent().getStringExtra("username"));
        } else {
            Toast.makeText(ShareActivity.this.getBaseContext(), R.string.no_connection, Toast.LENGTH_SHORT).show();
        }
    }

    public void hideSocialLinks() {
        ll_social.setVisibility(View.GONE);
    }

    /**
     * Adds the earned points to the stored score and shows both values. For example, a stored "40"
     * and points 10 write back "50", with txt_points showing 10 and txt_total showing 50.
     */
    public void addPoints(int points) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The score is stored as a string and defaults to "0" when absent. A stored value that is
        // not an integer makes parseInt throw NumberFormatException.
        int score = Integer.parseInt(this.getSharedPreferences("user_informations", 0).getString("score", "0"));
        score = score + points;
        this.getSharedPreferences("user_informations", 0).edit().putString("score", String.valueOf(score)).apply();
        txt_points.setText(String.valueOf(points));
        txt_total.setText(String.valueOf(score));
    }

    /**
     * Same display as addPoints, but the stored score is only read and never changed.
     */
    public void showPoints(int points) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        int score = Integer.parseInt(this.getSharedPreferences("user_informations", 0).getString("score", "0"));
        txt_points.setText(String.valueOf(points));
        txt_total.setText(String.valueOf(score));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the ViewPump interceptors set up in onCreate (the
        // Calligraphy default font) act on every view this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * ShareActivity_ViewBinding attaches this handler to btn_back through a debouncing click
     * listener.
     */
    @OnClick
    public void back() {
        this.onBackPressed();
    }

    /**
     * Runs only when the network is available and otherwise returns with no feedback. It builds
     * link content from the "web_url" and "title" extras, adds an image URL only when the "image"
     * extra is non-empty, and opens the Facebook share dialog.
     */
    public void facebookShare(View view) {
        if (AppUtils.isNetworkAvailable(ShareActivity.this
                .getBaseContext())) {
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                // Requires the "image" extra to be present, because equals is called on it
                // directly; an empty string selects the text-only branch.
                if (this.getIntent().getStringExtra("image").equals("")) {
                    ShareContent.Builder builder = new ShareLinkContent.Builder();
                    builder.setContentUrl(Uri
                            .parse(this.getIntent().getStringExtra("web_url")));
                    ((ShareLinkContent.Builder) builder).s(AppUtils.formatText(this.getIntent().getStringExtra("title")));
                    ShareDialog.show(ShareActivity.this, ((ShareLinkContent.Builder) builder).build());
                } else {
                    ShareContent.Builder builder = new ShareLinkContent.Builder();
                    builder.setContentUrl(Uri
                            .parse(this.getIntent().getStringExtra("web_url")));
                    ((ShareLinkContent.Builder) builder).s(AppUtils.formatText(this.getIntent().getStringExtra("title")));
                    ((ShareLinkContent.Builder) builder).setImageUrl(Uri
                            .parse(this.getIntent().getStringExtra("image")));
                    ShareDialog.show(ShareActivity.this, ((ShareLinkContent.Builder) builder).build());
                }
            } else {
                // Reached when ShareDialog.canShow reports that link content cannot be shown.
                Toast.makeText(ShareActivity.this.getBaseContext(),
                        getString(R.string.no_network_toast),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds a PlusShare intent carrying the "web_url" extra and starts it for result 333. Any
     * exception while building or starting it, for example no app handling the intent, ends in the
     * install toast.
     */
    public void googleShare(View view) {
        if (AppUtils.isNetworkAvailable(ShareActivity.this
                .getBaseContext())) {
            try {
                PlusShare.Builder builder = new PlusShare.Builder(this);
                builder.d("text/plain");
                builder.b(Uri.parse(this.getIntent().getStringExtra("web_url")));
                builder.c("");
                // 333 must match the request code checked in onActivityResult, or a completed
                // Google+ share earns no points.
                startActivityForResult(builder.getIntent(), 333);
            } catch (Exception e) {
                Toast.makeText(ShareActivity.this
                                .getBaseContext(),
                        "Google Plus not installed on your device.",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(ShareActivity.this
                            .getBaseContext(),
                    getString(R.string.no_network_toast),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 123 and 333 are the ones set by twitterShare and googleShare. Only
        // RESULT_OK triggers submitShare, so a cancelled share submits nothing.
        super.onActivityResult(requestCode, resultCode, data);

        // 123: Twitter share
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                submitShare();
            }
        }

        // 333: Google+ share
        if (requestCode == 333) {
            if (resultCode == Activity.RESULT_OK) {
                submitShare();
            }
        }

        // Every result, including 123 and 333, is also forwarded so the Facebook SDK can dispatch
        // its login and share callbacks.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    /**
     * Only dismisses the progress dialog, with no message to the user.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPump.Builder builder = ViewPump.builder();
        builder.addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("Roboto-Condensed.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()));
        // Must come before setContentView so the layout inflation goes through the font
        // interceptor.
        ViewPump.init(builder.build());
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        setupFonts();

        // Assigned before the showPoints call at the end of onCreate, which calls isShowing on it.
        progressDialog = new ProgressDialog(this);
        // The SDK is initialized before the CallbackManager and ShareDialog are created, since
        // both are Facebook SDK objects.
        FacebookSdk.sdkInitialize(this
                .getBaseContext());
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onCancel() {
                        Toast.makeText(ShareActivity.this
                                        .getBaseContext(),
                                "Login Cancelled", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        // On an authorization error, any current access token is logged out before
                        // the toast, so the next attempt starts without a session.
                        if (exception instanceof FacebookAuthorizationException) {
                            AccessToken accessToken = AccessToken
                                    .getCurrentAccessToken();
                            if (accessToken != null) {
                                LoginManager.getInstance()
                                        .logOut();

                            }
                        }

                        Toast.makeText(ShareActivity.this
                                        .getBaseContext(),
                                "Problem connecting to Facebook",
                                Toast.LENGTH_SHORT).show();

                    }

                    // A successful login does nothing here; points come only from the share
                    // callback below.
                    @Override
                    public void onSuccess(LoginResult loginResult) {

                    }
                });

        // A successful share leads to submitShare. Cancel and error only close the progress
        // dialog, and cancel also shows a toast.
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager,
                new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onCancel() {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        Toast.makeText(ShareActivity.this.getBaseContext(), "Cancelled",
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(FacebookException error) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(Sharer.Result result) {
                        result.getPostId();
                        Toast.makeText(ShareActivity.this, "Shared", Toast.LENGTH_SHORT).show();
                        submitShare();
                    }
                });

        // TextUtils.isEmpty treats both a missing extra and "" as empty, so showPoints is skipped.
        // A non-numeric value makes parseInt throw.
        String kapuso_points = getIntent().getStringExtra("kapuso_points");

        if (!TextUtils.isEmpty(kapuso_points)) {
            showPoints(Integer.parseInt(kapuso_points));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Close the activity
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home arrow behaves like the back key.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The session is checked again whenever the activity comes back from being stopped.
        AppUtils.checkSession(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clears the shared static launch flag each time this screen starts.
        AppConfig.isLaunching = false;
    }

    /**
     * Passes "web_url" to TwitterShare under the key "ent.extra.URL" and waits for result 123.
     * onActivityResult submits points only if TwitterShare returns RESULT_OK.
     */
    public void twitterShare(View view) {
        if (AppUtils.isNetworkAvailable(ShareActivity.this
                .getBaseContext())) {
            Intent intent = new Intent(ShareActivity.this.getBaseContext(),
                    TwitterShare.class);
            intent.putExtra(
                    "ent.extra.URL",
                    this.getIntent().getStringExtra("web_url"));
            startActivityForResult(
                    intent,
                    123);
        } else {
            Toast.makeText(ShareActivity.this.getBaseContext(),
                    getString(R.string.no_network_toast),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
