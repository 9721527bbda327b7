/*
 * Supplies the "third_quartile" string, run through a0.a, as a().
 */
package app.resources;

public final class t_2 extends a0 {
    @Override
    public final String a() {
        return a0.a("third_quartile");
    }
}
