/*
 * Holds three reassignable static int identifiers that any code may read or overwrite.
 */
package app.resources4;

public final class IdResources {
	public static int account = 2131689472;
	public static int nav_bar = 2131689482;
	public static int share = 2131689484;
}
