package app.resources;

import app.support.SupportInjector;
import components.FeatureInjector;

/**
 * Abstract and empty; like every base component here, it includes SupportInjector.
 */
public abstract class BaseHelper implements FeatureInjector,
    mp.a_2.a_3, mp.b_2.d_2, SupportInjector {
}
