/*
 * Supplies the "resume" string, run through a0.a, as a().
 */
package app.resources;

public final class q_2 extends a0 {
    @Override
    public final String a() {
        return a0.a("resume");
    }
}
