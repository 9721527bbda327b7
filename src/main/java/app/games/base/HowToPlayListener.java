package app.games.base;

/**
 * Single-method callback given a HowToPlayDialog, so it can be a lambda.
 */
public interface HowToPlayListener
{
    void accept(HowToPlayDialog dialog);
}
