package install;

/**
 * Stand-in for Play's install state listener.
 */
public interface InstallStateListener {
    void onStateUpdate(InstallSessionState state);
}
