/*
 * Supplies the "all_ads_completed" string, run through a0.a, as a().
 */
package app.resources;

public final class x_2 extends a0 {
    @Override
    public final String a() {
        return a0.a("all_ads_completed");
    }
}
