/*
 * Wraps the single story returned by NewsApi.getNewsStory.
 */
package ent.feature.news.api;

public class NewsStoryWrapper {
    public NewsStoryData story;

    public NewsStoryData getStory() {
        return story;
    }
}
