/*
 * Base activity that binds a ResultViewModel to the screen and watches for an expired session. The
 * view model class comes from the second type argument, and results are observed from onPostResume
 * until onPause. Each result goes to the session-expired dialog, showError or showData. While a
 * dialog tagged ent_ResultDialog is showing, a new result is parked and the dialog dismissed;
 * deliverResult shows it when a fragment result arrives. onResume may send a profile request that
 * opens the same dialog on HTTP 412, driven by idle time and flags stored through
 * SettingsFragment.
 */
package app.ui.result;

import android.app.ActivityManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.ViewModelProvider;

import app.account2.UserAccounts;
import app.analytics.IntentUtils;
import app.dialog.SessionExpiredDialogFragment;
import app.json.JsonConverterFactory;

import ent.core.arch.SessionApi;
import ent.core.settings.SettingsFragment;

import java.lang.reflect.ParameterizedType;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public abstract class ResultActivity<D,VM extends ResultViewModel<D>> extends AnalyticsActivity {

    public VM viewModel;
    public Result<D> pendingResult;
    public UserAccounts accounts;
    public Boolean sessionChecked = false;

    /**
     * Listeners are bound with this activity as lifecycle owner, so fragment results reach them
     * only while it is started. Each passes through deliverResult, which may show a parked result
     * instead of calling the handler.
     */
    public ResultActivity() {
        super();
        listenForResult("ent.key.SESSION_EXPIRY_DIALOG",this::onSessionExpiry);
        listenForResult("ent.key.SESSION_EXPIRY_DIALOG",this::onSessionExpiryAlt);
    }

    /**
     * Logs the current user out, then opens the launcher to add an account. The account store must have
     * been injected before this runs.
     */
    private void onSessionExpiry(String requestKey, Bundle result) {
        accounts.logout(accounts.getCurrentUser(),this);
        IntentUtils.openLauncherAndAddAccount(this);
    }

    private void onSessionExpiryAlt(String requestKey, Bundle result) {
        accounts.logout(accounts.getCurrentUser(),this);
        IntentUtils.openLauncherAndAddAccount(this);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        viewModel.observe(this::onResultChanged);
    }

    /**
     * A new Retrofit client is built on every call and the request is enqueued, so the method
     * returns before any response. Only a 412 reply opens the dialog; other replies, transport
     * failures and exceptions while showing are ignored. accounts must hold a current user.
     */
    public final void checkSession() throws JSONException {
        final SessionApi service = new Retrofit.Builder()
                .baseUrl("https://www.newsapp.example/")
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                .addConverterFactory(JsonConverterFactory.create())
                .build()
                .create(SessionApi.class);

        service.getProfile(accounts.getCurrentUser().getSessionId()).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    if(response != null && response.code() == 412){
                        showSessionExpiredDialog();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        });
    }

    public VM getViewModel() {
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the parent onCreate has created the trackers. Clearing the on-resume flag and
        // stamping the idle time means a fresh activity is not treated as returning from idle.
        viewModel = createViewModel();
        SettingsFragment.setOnResumeCheck(this,false);
        SettingsFragment.setIdleTime(this, System.currentTimeMillis());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel = null;
        accounts = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping the subscription stops delivery while paused. The default ReplaySubject keeps
        // the latest Result, so the observer added in onPostResume receives it again and may show
        // it a second time. The stored flag and time start the idle clock for the next onResume.
        viewModel.dispose();
        SettingsFragment.setOnResumeCheck(this,true);
        SettingsFragment.setIdleTime(this, System.currentTimeMillis());
    }

    @Override
    public void onResume() {
        // The parent onResume has already sent the screen_view. Example: paused at 1,000,000 ms
        // and resumed at 1,700,000 ms gives 700,000 ms idle, above 600000, so a logged-in user's
        // session is checked.
        super.onResume();
        // Re-check the session after more than ten minutes in the background
        if(isAppInForeground() && !sessionChecked && SettingsFragment.isOnResumeCheck(this) && ((System.currentTimeMillis() - SettingsFragment.getIdleTime(this)) > 600000) ) {
            // 600000 ms is ten minutes. The profile request is sent only when the account store reports
            // logged in.
            if(accounts.isLoggedIn()) {
                try {
                    checkSession();
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        } else {
            // When the idle check does not apply, a set on-start flag is consumed once; it is
            // cleared before the request so later resumes skip it.
            if(SettingsFragment.isOnStartCheck(this)) {
                SettingsFragment.setOnStartCheck(this,false);
                if (accounts.isLoggedIn()) {
                    try {
                        checkSession();
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }

        sessionChecked = false;
    }

    /**
     * Session expiry is tested before hasError because an expired session is itself an error. With
     * a dialog already showing, only the newest result is kept, since a later one overwrites
     * pendingResult.
     */
    public void onResultChanged(Result<D> result) {
        Fragment f;
        if ((f = getSupportFragmentManager().findFragmentByTag("ent_ResultDialog")) == null) {
            if(result.isSessionExpired()){
                showErrorDialog(result);
            } else if (result.hasError()) {
                showError(result);
            } else
                showData(result.getValue());
        } else {
            // Deliver once the dialog showing has been dismissed
            pendingResult = result;
            ((DialogFragment) f).dismiss();
        }
    }

    public abstract void showError(Result<?> result);

    public abstract void showData(D data);

    public void showErrorDialog(Result<?> result) {
        // Both dialogs use the ent_ResultDialog tag so onResultChanged finds either; this one
        // carries the result's code, which is 0 for plain loads.
        SessionExpiredDialogFragment.createWithTag(result.getCode()).show(getSupportFragmentManager(),"ent_ResultDialog");
    }

    public void showSessionExpiredDialog() {
        SessionExpiredDialogFragment.createWithTag(12).show(getSupportFragmentManager(),"ent_ResultDialog");
    }

    public boolean isAppInForeground() {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);

        return appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public final void deliverResult(FragmentResultListener listener, String requestKey, Bundle result) {
        // With nothing parked, the fragment result goes to the registered handler. Otherwise the
        // parked result is shown with the same precedence as onResultChanged and cleared, and the
        // handler is not called.
        if (pendingResult == null)
            listener.onFragmentResult(requestKey, result);
        else {
            if(pendingResult.isSessionExpired()){
                showErrorDialog(pendingResult);
            } else if (pendingResult.hasError())
                showError(pendingResult);
            else
                showData(pendingResult.getValue());

            pendingResult = null;
        }
    }

    @SuppressWarnings("unchecked")
    public VM createViewModel() {
        // Works only when the runtime class extends ResultActivity directly with concrete type
        // arguments; NewsActivity extends ResultActivity<List<Item>, NewsViewModel> yields
        // NewsViewModel.class, and any other shape makes a cast fail. The provider is scoped to
        // this activity, so a recreated activity gets the same view model.
        final Class<?> resource = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        return (VM) new ViewModelProvider(ResultActivity.this).get((Class<VM>) resource);
    }

    public void listenForResult(String requestKey, FragmentResultListener listener) {
        getSupportFragmentManager().setFragmentResultListener(requestKey, ResultActivity.this, (s, result) -> deliverResult(listener, s, result));
    }
}
