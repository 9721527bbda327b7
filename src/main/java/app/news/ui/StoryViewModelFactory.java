/*
 * Builds a StoryViewModel from the application, news API and saved-state handle;
 * createStoryViewModel forwards all three to the constructor unchanged.
 */
package app.news.ui;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import ent.feature.news.api.NewsApi;

import app.di.factory.ProvisionFactory;

public final class StoryViewModelFactory implements ProvisionFactory {
    
    public static StoryViewModel createStoryViewModel(Application application, NewsApi api, SavedStateHandle savedState) {
        return new StoryViewModel(application, api, savedState);
    }
}
