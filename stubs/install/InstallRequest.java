package install;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play's module install request: the names of the modules to install.
 */
public final class InstallRequest {
    private final List<String> modules;

    private InstallRequest(List<String> modules) {
        this.modules = modules;
    }

    public List<String> getModuleNames() {
        return modules;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final List<String> modules = new ArrayList<>();

        public Builder addModule(String name) {
            modules.add(name);
            return this;
        }

        public InstallRequest build() {
            return new InstallRequest(new ArrayList<>(modules));
        }
    }
}
