/*
 * Holds one shared instance and one static provider that returns j_2.a applied to d_2.c_2.a.
 */
package app.injection;

import j.i_2;
import j.j_2;

import k.d_2;

public final class DependencyModule {
  public static final DependencyModule INSTANCE = new DependencyModule();

  public static final i_2 provideComponent() {
    return j_2.a(d_2.c_2.a);
  }
}
