package ent.feature.evdano.api;

/**
 * One entry of the show titles list: a show id and its title.
 */
public class ShowTitleData {
    public String id;
    public String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
