/*
 * Declares the single injection method that OssListActivityBase.inject calls with the activity.
 */
package com.valvotro.entertainment.mobile.about;

public interface OssListActivityInjector {
    void inject(OssListActivity target);
}
