/*
 * Holds the account feature's shared objects and fills the account screens. The getters build the
 * account store, the device id manager and three Retrofit services lazily, once per instance,
 * under the instance lock; the inject methods write these into each screen's fields; and the view
 * model maps hand out suppliers, so a view model and the services it needs are built only when
 * asked for.
 */
package app.account;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import ent.core.legal.api.LegalApi;
import ent.feature.account.BiometricSuccessActivity;
import ent.feature.account.DeleteAccountActivity;
import ent.feature.account.ForgotPasswordActivity;
import ent.feature.account.KapusoAccountActivity;
import ent.feature.account.SignInActivity;
import ent.feature.account.SignUpActivity;
import ent.feature.account.UpdatePasswordActivity;
import ent.feature.account.api.AccountApi;
import ent.feature.account.api.AccountApiModule;
import ent.feature.account.api.CountryListApi;

import app.account2.AccountStoreFactory;
import app.account2.UserAccounts;
import app.login.DeviceIdManager;
import app.login.DeviceIdManagerFactory;
import app.login.FacebookLoginHelperFactory;
import app.login.GoogleLoginHelperFactory;
import app.ui.result.ResultActivity;

import legal.di.LegalApiModule;
import legal.ui.LegalTextDialogFragment;
import legal.ui.LegalTextViewModel;
import legal.ui.LegalTextViewModelFactory;

import retrofit2.Retrofit;

/**
 * The account part's bindings for the hand-written component graph (app.graph): the app-wide
 * objects it makes once (the account store, the device id, the Retrofit services), what each
 * account screen gets injected, and the view models the account screens ask for. The graph holds
 * one instance and calls it from the injector interfaces its components implement.
 */
public final class AccountBindings {
    public final Application application;
    /**
     * Called only the first time one of the API getters needs a service, so Retrofit is not
     * requested before then.
     */
    public final Supplier<Retrofit> retrofit;

    /**
     * Each cache below is filled on first use and never cleared, so one object is shared for the
     * lifetime of this instance.
     */
    private UserAccounts userAccounts;
    private DeviceIdManager deviceIdManager;
    private AccountApi accountApi;
    private CountryListApi countryListApi;
    private LegalApi legalApi;

    public AccountBindings(Application application, Supplier<Retrofit> retrofit) {
        this.application = application;
        this.retrofit = retrofit;
    }

    /**
     * synchronized makes concurrent first calls build the store only once; every later call
     * returns the same object.
     */
    public synchronized UserAccounts userAccounts() {
        if (userAccounts == null) {
            userAccounts = AccountStoreFactory.create(application);
        }
        return userAccounts;
    }

    public synchronized DeviceIdManager deviceIdManager() {
        if (deviceIdManager == null) {
            deviceIdManager = DeviceIdManagerFactory.create(application);
        }
        return deviceIdManager;
    }

    /**
     * Each API getter calls retrofit.get() on its own; whether the services share one Retrofit
     * depends on the supplier.
     */
    public synchronized AccountApi accountApi() {
        if (accountApi == null) {
            accountApi = AccountApiModule.provideAccountApi(retrofit.get());
        }
        return accountApi;
    }

    public synchronized CountryListApi countryListApi() {
        if (countryListApi == null) {
            countryListApi = AccountApiModule.provideCountryListApi(retrofit.get());
        }
        return countryListApi;
    }

    public synchronized LegalApi legalApi() {
        if (legalApi == null) {
            legalApi = LegalApiModule.provideLegalApi(retrofit.get());
        }
        return legalApi;
    }

    /** Fields every ResultActivity screen and every screen with the two login buttons gets. */
    private void injectForm(ResultActivity<?, ?> screen) {
        screen.accounts = userAccounts();
    }

    private void injectLoginButtons(AccountBaseFragment<?, ?> screen, FragmentActivity activity) {
        // Each provider call builds a new helper bound to this activity; the lambda keeps a
        // reference to the activity.
        screen.facebookLoginHelperProvider = () -> FacebookLoginHelperFactory.create(activity);
        screen.googleLoginHelperProvider = () -> GoogleLoginHelperFactory.create(activity);
    }

    public void inject(SignInActivity activity) {
        injectForm(activity);
        injectLoginButtons(activity, activity);
        // The same store object ends up in both the accounts field and the session.
        SignInActivityInjector.injectSession(activity, userAccounts());
    }

    public void inject(SignUpActivity activity) {
        injectForm(activity);
        injectLoginButtons(activity, activity);
        activity.session = userAccounts();
    }

    public void inject(ForgotPasswordActivity activity) {
        injectForm(activity);
        ForgotPasswordFieldInjector.inject(activity, userAccounts());
    }

    public void inject(UpdatePasswordActivity activity) {
        injectForm(activity);
        UpdatePasswordInjection.injectDependency(activity, userAccounts());
    }

    public void inject(DeleteAccountActivity activity) {
        injectForm(activity);
        DeleteAccountInjection.injectDependency(activity, userAccounts());
    }

    public void inject(KapusoAccountActivity activity) {
        injectForm(activity);
        injectLoginButtons(activity, activity);
        // profileStore and accounts point at the same store.
        activity.profileStore = userAccounts();
    }

    public void inject(BiometricSuccessActivity activity) {
        // Only the session manager is set: this screen does not go through injectForm.
        activity.sessionManager = userAccounts();
    }

    /** The view models of the account activities, by class. */
    public Map<Class<?>, Supplier<? extends ViewModel>> activityViewModels() {
        // A new map on each call; the values are suppliers, so nothing is built until a factory
        // calls one, and each call runs the factory method again.
        final Map<Class<?>, Supplier<? extends ViewModel>> viewModels = new HashMap<>();
        viewModels.put(LoginTask.class, () -> LoginTaskFactory.create(accountApi(), deviceIdManager(), application));
        viewModels.put(LoginViewModel.class, () -> LoginViewModelFactory.create(accountApi(), deviceIdManager(), application));
        viewModels.put(RegisterViewModel.class, () -> RegisterViewModelFactory.create(accountApi()));
        viewModels.put(ForgotPasswordViewModel.class, () -> ForgotPasswordViewModelFactory.create(accountApi()));
        viewModels.put(UpdatePasswordUseCase.class, () -> PasswordModule.providePasswordUseCase(accountApi()));
        viewModels.put(DeleteAccountRequest.class, () -> AccountModule.provideDeleteAccountRequest(accountApi()));
        // A new, empty SavedStateHandle for each view model made, so no saved state reaches it by
        // this path.
        viewModels.put(AccountViewModel.class, () -> AccountViewModelFactory.create(accountApi(), countryListApi(), new SavedStateHandle(), application));
        viewModels.put(ResendVerificationViewModel.class, () -> ResendVerificationViewModelFactory.create(accountApi()));
        return viewModels;
    }

    /** The view models of the account dialogs; the legal text's handle starts from its arguments. */
    public Map<Class<?>, Supplier<? extends ViewModel>> fragmentViewModels(Fragment fragment) {
        final Map<Class<?>, Supplier<? extends ViewModel>> viewModels = new HashMap<>();
        // ResendVerificationViewModel is offered to every fragment; the legal text model only to
        // LegalTextDialogFragment, so other fragments asking for it find no entry.
        viewModels.put(ResendVerificationViewModel.class, () -> ResendVerificationViewModelFactory.create(accountApi()));
        if (fragment instanceof LegalTextDialogFragment) {
            // The arguments are read when the supplier runs, not when the map is built.
            viewModels.put(LegalTextViewModel.class, () -> LegalTextViewModelFactory.newInstance(application, legalApi(), handleOf(fragment.getArguments())));
        }
        return viewModels;
    }

    /**
     * Copies each argument into a plain map; null arguments give an empty handle. A bundle with
     * keys a and b yields a handle holding both.
     */
    public static SavedStateHandle handleOf(Bundle arguments) {
        final Map<String, Object> values = new HashMap<>();
        if (arguments != null) {
            for (String key : arguments.keySet()) {
                values.put(key, arguments.get(key));
            }
        }
        return new SavedStateHandle(values);
    }
}
