package com.valvotro.entertainment.mobile.about;

/** Injects {@link AboutActivity}s. */
public interface AboutActivityInjector {
  /** Injects the given activity. */
  void inject(AboutActivity activity);
}
