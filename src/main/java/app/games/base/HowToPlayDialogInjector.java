package app.games.base;

/**
 * BaseGameDialogFragment.injectFragment casts the fragment component to this type to inject a HowToPlayDialog.
 */
public interface HowToPlayDialogInjector
{
    void inject(HowToPlayDialog dialog);
}
