/*
 * Creates an `OssListViewModel` through the `ProvisionFactory` setup. It passes the application
 * and the shared OkHttp client unchanged.
 */
package com.valvotro.entertainment.mobile.about;

import android.app.Application;

import okhttp3.OkHttpClient;

import app.di.factory.ProvisionFactory;

/** Creates view models from {@link OssListViewModel}. */
public final class OssListViewModelFactory implements ProvisionFactory {
  public static OssListViewModel create(Application application, OkHttpClient okHttpClient) {
    return new OssListViewModel(application, okHttpClient);
  }
}
