package app.network3;

import android.content.Context;

import okhttp3.OkHttpClient;

import inject.AccountProvider;

import inject.ApiDecorator;

public final class OkHttpClientProvider implements AccountProvider
{
    /**
     * Builds the cached client and passes it through ApiDecorator.decorate.
     */
    public static OkHttpClient provideHttpClient(Context context)
    {
        return ApiDecorator.decorate(NetworkClients.buildCachedClient(context));
    }
}
