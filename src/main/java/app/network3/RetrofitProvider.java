package app.network3;

import android.content.Context;

import okhttp3.OkHttpClient;

import inject.AccountProvider;

import inject.ApiDecorator;

import retrofit2.Retrofit;

public final class RetrofitProvider implements AccountProvider
{
    public static Retrofit provideRetrofit(Context context, OkHttpClient baseClient)
    {
        // Wraps base in the interceptor client, builds Retrofit, then passes it through
        // ApiDecorator.
        return ApiDecorator.decorate(NetworkClients.createRetrofit(context, baseClient));
    }
}
