/*
 * Builds a zl.d_2 around the container's g lookup for j_2.
 */
package app.factory;

import app.concurrent.j_2;

import hj.e_2;
import hj.h_2;

public final class WrapperFactory implements h_2 {
    @Override
    public final Object a(e_2 container) {
        return new zl.d_2(container.g(j_2.class));
    }
}
