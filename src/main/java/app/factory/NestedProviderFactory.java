/*
 * Builds a yl.c_2.a_2 keyed by yl.a_2.class, passing it the container's g lookup for xl.a_2.
 */
package app.factory;

import hj.e_2;
import hj.h_2;

public final class NestedProviderFactory implements h_2 {
    @Override
    public final Object a(e_2 container) {
        return new yl.c_2.a_2(yl.a_2.class, container.g(xl.a_2.class));
    }
}
