package app.news.ui;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import ent.feature.news.api.NewsApi;

import di.AccountProvider;

public final class StoryViewModelFactory implements AccountProvider {
    
    /**
     * Each call returns a new StoryViewModel, which fetches or restores its story in the
     * constructor.
     */
    public static StoryViewModel createStoryViewModel(Application application, NewsApi api, SavedStateHandle savedState) {
        return new StoryViewModel(application, api, savedState);
    }
}
