/*
 * Returns whatever the static zl.a_2.a() gives and ignores the container.
 */
package app.factory;

import hj.e_2;
import hj.h_2;

public final class StaticCallFactory implements h_2 {
    @Override
    public final Object a(e_2 container) {
        return zl.a_2.a();
    }
}
