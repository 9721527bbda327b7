package app.di.factory;

/** Marks the static factory classes that create one binding of the component graph. */
public interface ProvisionFactory {
}
