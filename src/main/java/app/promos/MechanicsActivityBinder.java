package app.promos;

import ent.feature.promos.mechanics.MechanicsActivity;

import app.promos.util.PromoCache;

public final class MechanicsActivityBinder {
    /**
     * Assigns the given PromoCache to the activity's promoCache field.
     */
    public static void injectPromoCache(MechanicsActivity target, PromoCache promoCache) {
        target.promoCache = promoCache;
    }
}
