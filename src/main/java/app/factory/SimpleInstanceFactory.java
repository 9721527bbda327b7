/*
 * Returns a new j_2 on each call and ignores the container.
 */
package app.factory;

import app.concurrent.j_2;

import hj.e_2;
import hj.h_2;

public final class SimpleInstanceFactory implements h_2 {
    @Override
    public final Object a(e_2 container) {
        return new j_2();
    }
}
