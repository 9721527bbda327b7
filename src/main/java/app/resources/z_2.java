/*
 * Supplies the "content_resume_requested" string, run through a0.a, as a().
 */
package app.resources;

public final class z_2 extends a0 {
    @Override
    public final String a() {
        return a0.a("content_resume_requested");
    }
}
