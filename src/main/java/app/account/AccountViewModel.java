/*
 * Loads a user's profile together with the country list and changes the account through
 * AccountApi, keeping results in SavedStateHandle so they survive process death. A saved session
 * id means a load started but never finished, so the constructor restarts it. Saved countries and
 * profile mean it finished, so the cached pair is republished. Profile results go into
 * stateSubject, which observe relays to a single UI consumer on the main thread. Link, unlink,
 * profile update and avatar upload go through the inherited loadPage instead.
 */
package app.account;

import android.app.Application;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.lifecycle.SavedStateHandle;

import ent.feature.account.api.AccountApi;
import ent.feature.account.api.CountryListApi;
import ent.feature.account.api.ProfileData;

import java.io.File;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.ui.result.Result;
import app.ui.result.ResultViewModel;

import app.account2.User;

import app.analytics.IntentUtils;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.subjects.Subject;

public class AccountViewModel extends ResultViewModel<Object> {
   public final SavedStateHandle savedStateHandle;
   public final AccountApi accountApi;
   public final Application application;
   public final CountryListApi countryListApi;
   /**
    * BehaviorSubject keeps the latest profile result, so an observer attached after the load
    * finished still receives it.
    */
   public final Subject<Result<Object>> stateSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create();
   /**
    * UI subscription made by observe; replaced on each observe call and released in dispose.
    */
   public Disposable subscription;

   public AccountViewModel(AccountApi accountApi, CountryListApi countryListApi, SavedStateHandle savedStateHandle, Application application) {
      this.savedStateHandle = savedStateHandle;
      this.countryListApi = countryListApi;
      this.accountApi = accountApi;
      this.application = application;
      // A session id still present means combineAndStore never ran, so the load restarts with a
      // URL rebuilt through IntentUtils rather than the one given to startSession.
      if (savedStateHandle.contains("ent.state.vm.SESSION_ID")) {
         this.loadProfile(IntentUtils.buildSsoUrl(application, "profile"), (String) savedStateHandle.get("ent.state.vm.SESSION_ID"));
      } else if (savedStateHandle.contains("ent.state.vm.COUNTRIES") && savedStateHandle.contains("ent.state.vm.PROFILE")) {
         // Both cached values present: they are published at once as a success, tagged with the
         // same 2577 value loadProfile uses, with no network call.
         this.stateSubject.onNext(Result.success(new Pair<>((Collection) savedStateHandle.get("ent.state.vm.COUNTRIES"), (ProfileData) savedStateHandle.get("ent.state.vm.PROFILE")), 2577));
      }

   }

   /**
    * Runs as the zip combiner once both requests succeed. Storing both values and then dropping
    * the session id makes a later restore take the cached branch instead of reloading.
    */
   public final Pair combineAndStore(List countries, ProfileData profile) throws Throwable {
      this.savedStateHandle.set("ent.state.vm.COUNTRIES", countries);
      this.savedStateHandle.set("ent.state.vm.PROFILE", profile);
      this.savedStateHandle.remove("ent.state.vm.SESSION_ID");
      return new Pair<>(countries, profile);
   }

   public final void loadProfile(String url, String sessionId) {
      Single<? extends List> countries;
      // A cached country list is reused, so on a reload only the profile is requested again.
      if (this.savedStateHandle.contains("ent.state.vm.COUNTRIES")) {
         countries = Single.just((List) this.savedStateHandle.get("ent.state.vm.COUNTRIES"));
      } else {
         countries = this.countryListApi.getCountries().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
      }

      // zip emits only after both singles succeed, each subscribed on the IO scheduler. If either
      // fails, combineAndStore is skipped and the session id stays saved.
      Single.zip(countries, this.accountApi.getProfile(url, sessionId).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()), (list, data) -> {
         return this.combineAndStore(list, data);
      }).subscribe(new ResultViewModel.ResultObserver<>(this.stateSubject, 2577));
   }

   @Override
   public void dispose() {
      super.dispose();
      // Released after super.dispose so the UI stops getting stateSubject events; nulling it makes
      // later dispose calls skip this step.
      if (this.subscription != null) {
         this.subscription.dispose();
         this.subscription = null;
      }

   }

   public void linkAccount(String url, User user, String provider, String providerId, String firstName, String lastName, String photoUrl, String email) {
      // cast(Object.class) widens the response to fit ResultViewModel<Object>; the number beside
      // it goes to loadPage with the request.
      this.loadPage(this.accountApi.linkAccount(url, "link", user.getSessionId(), provider, providerId, firstName, lastName, photoUrl, email).cast(Object.class), 26);
   }

   @Override
   public void observe(Consumer<Result<Object>> observer) {
      super.observe(observer);
      // Only one consumer is kept: the old subscription is disposed before the new one is made,
      // and events arrive on the Android main thread.
      if (this.subscription != null) {
         this.subscription.dispose();
      }
      this.subscription = this.stateSubject.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
   }

   public void startSession(String url, User user) {
      // Saved before the load starts, so a process restart mid-request resumes the load from the
      // constructor.
      this.savedStateHandle.set("ent.state.vm.SESSION_ID", user.getSessionId());
      this.loadProfile(url, user.getSessionId());
   }

   public void unlinkAccount(String url, User user, String provider) {
      this.loadPage(this.accountApi.unlinkAccount(url, "unlink", user.getSessionId(), provider).cast(Object.class), 170);
   }

   public void updateProfile(String url, User user, ProfileData profile, String captchaToken) {
      this.loadPage(this.accountApi.updateProfile(url, user.getSessionId(), profile.getFirstName(), profile.getLastName(), profile.getPhoto(), profile.getNickname(), profile.getBirthday(), profile.getGender(), profile.getCountry(), profile.getRegion(), profile.getCity(), profile.getAddress(), profile.getPostalCode(), profile.getMobileNumber(), captchaToken).cast(Object.class), 171);
   }

   public void uploadAvatar(User user, Uri uri, String captchaToken) {
      // Capacity 4 matches the four text/plain fields put below.
      androidx.collection.ArrayMap<String, RequestBody> params = new androidx.collection.ArrayMap<>(4);
      MediaType textType = MediaType.get("text/plain");
      RequestBody sessionBody = RequestBody.create(user.getSessionId(), textType);
      RequestBody avatarDataBody = RequestBody.create("false", textType);
      RequestBody captchaBody = RequestBody.create(captchaToken, textType);
      RequestBody platformBody = RequestBody.create("null", textType);
      params.put("sid", sessionBody);
      params.put("avatar_data", avatarDataBody);
      params.put("g-recaptcha-response", captchaBody);
      params.put("platform", platformBody);
      File file = new File(uri.getPath());
      String fileName = file.getName();
      // extension is the part after the last '.'
      String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(fileName.lastIndexOf('.') + 1));
      // The MIME type comes from the extension, e.g. "me.png" gives "png". A name with no dot
      // makes lastIndexOf return -1, so the whole name is looked up as the extension.
      MultipartBody.Part filePart = MultipartBody.Part.createFormData("avatar_file", fileName, RequestBody.create(file, MediaType.get(mimeType)));
      this.loadPage(this.accountApi.uploadPhoto(params, filePart).cast(Object.class), 175);
   }
}
