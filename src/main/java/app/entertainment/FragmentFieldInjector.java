/*
 * Sets the fragment's dao field to the given FilterRepository, replacing any earlier value.
 */
package app.entertainment;

import ent.feature.entertainment.db.FilterRepository;
import ent.feature.entertainment.listing.EntertainmentFragment;

public final class FragmentFieldInjector {

    public static void injectDao(EntertainmentFragment fragment, FilterRepository dao) {
        fragment.dao = dao;
    }

}
