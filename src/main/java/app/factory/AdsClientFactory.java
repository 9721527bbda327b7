/*
 * Builds a new xl.a_2 from the container's a lookup for i_2 on each call to a.
 */
package app.factory;

import app.concurrent.i_2;

import hj.e_2;
import hj.h_2;

public final class AdsClientFactory implements h_2 {
    @Override
    public final Object a(e_2 container) {
        return new xl.a_2(container.a(i_2.class));
    }
}
