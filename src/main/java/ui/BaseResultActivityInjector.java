package ui;

/** The activity component's injector for the screens on BaseResultActivity. */
public interface BaseResultActivityInjector {
  void inject(BaseResultActivity<?, ?> activity);
}
