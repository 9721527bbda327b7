/*
 * Lists two attribute IDs in the NestedScrollWebView array; the two index fields, 0 and 1, give
 * each attribute's position in it.
 */
package app.attrs;

public final class NestedScrollWebViewAttrs {
    public static int NestedScrollWebView_blockNestedScrollingOnInternalContentScrolls;
    public static int NestedScrollWebView_coordinatorBottomMatchingEnabled = 1;
    public static int[] NestedScrollWebView = {2130968708, 2130968943};
}
