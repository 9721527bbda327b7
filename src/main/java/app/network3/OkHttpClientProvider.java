/*
 * Supplies the disk-cached client from NetworkClients.buildCachedClient for dependency wiring.
 * Every call builds a new client and a new Cache over the same folder.
 */
package app.network3;

import android.content.Context;

import okhttp3.OkHttpClient;

import app.di.factory.ProvisionFactory;

import app.di.factory.ProvisionChecks;

public final class OkHttpClientProvider implements ProvisionFactory
{
    /**
     * Builds the cached client and passes it through ProvisionChecks.checkProvided.
     */
    public static OkHttpClient provideHttpClient(Context context)
    {
        return ProvisionChecks.checkProvided(NetworkClients.buildCachedClient(context));
    }
}
