/*
 * Static factory that builds a HomeViewModel from an Application and a HomeApi; building it starts
 * the home load.
 */
package app.home;

import android.app.Application;

import com.valvotro.entertainment.mobile.home.api.HomeApi;

import app.di.factory.ProvisionFactory;

public final class HomeViewModelFactory implements ProvisionFactory {

    public static HomeViewModel create(Application application, HomeApi homeApi) {
        return new HomeViewModel(application, homeApi);
    }

}
