/*
 * Injection entry point that HiltFragmentBase.inject calls on its component.
 */
package com.valvotro.entertainment.mobile.shorts;

public interface ShortsFragmentInjector {
	void injectFragment(KapusoShortsFragment shortsFragment);
}
