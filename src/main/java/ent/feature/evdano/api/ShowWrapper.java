/*
 * Combines the first parsed show with the wrapper's photo data and cast into one ShowData.
 */
package ent.feature.evdano.api;

public class ShowWrapper {

    public ShowData[] showabout;
    public CastData[] cast;
    public ShowPhotoData mobile;


    public ShowData getShow() {
        // Requires a non-empty showabout array.
        ShowData show = showabout[0];
        show.setThumbnails(mobile);
        if(cast != null && cast.length > 0) {
            show.setCastMembers(cast);
        }
        return show;
    }
}
