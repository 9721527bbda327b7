package app.support;

/** Implemented by every component of the hand-written graph (application, retained, activity, fragment, service). */
public interface SupportInjector {
}
