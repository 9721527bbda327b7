/*
 * Collects the container's set of yl.c_2.a_2 entries through b and wraps that set in a new yl.c_2.
 */
package app.factory;

import java.util.Set;

import hj.e_2;
import hj.h_2;

public final class ProviderSetFactory implements h_2 {
    @Override
    public final Object a(e_2 container) {
        Set set = container.b(yl.c_2.a_2.class);
        return new yl.c_2(set);
    }
}
