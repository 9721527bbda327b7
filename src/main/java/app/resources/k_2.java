/*
 * Supplies the "complete" string, run through a0.a, as a().
 */
package app.resources;

public final class k_2 extends a0 {
    @Override
    public final String a() {
        return a0.a("complete");
    }
}
