/*
 * Injection entry point that HiltListingFragmentBase.inject calls on its component.
 */
package com.valvotro.entertainment.mobile.shorts;

public interface ShortsListingInjector {
	void injectListing(KapusoShortsListingFragment shortsListingFragment);
}
