/*
 * Builds a zl.b_2 from the instance the container's a lookup returns for zl.a_2.
 */
package app.factory;

import hj.e_2;
import hj.h_2;

public final class ServiceFactory implements h_2 {
    @Override
    public final Object a(e_2 container) {
        return new zl.b_2(container.a(zl.a_2.class));
    }
}
