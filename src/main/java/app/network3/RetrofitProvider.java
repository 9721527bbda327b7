package app.network3;

import android.content.Context;

import okhttp3.OkHttpClient;

import app.di.factory.ProvisionFactory;

import app.di.factory.ProvisionChecks;

import retrofit2.Retrofit;

public final class RetrofitProvider implements ProvisionFactory
{
    public static Retrofit provideRetrofit(Context context, OkHttpClient baseClient)
    {
        // Wraps base in the interceptor client, builds Retrofit, then passes it through
        // ProvisionChecks.
        return ProvisionChecks.checkProvided(NetworkClients.createRetrofit(context, baseClient));
    }
}
