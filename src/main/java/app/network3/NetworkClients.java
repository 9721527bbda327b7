/*
 * Builds the app's HTTP stack. buildCachedClient makes a client with a disk cache under the app
 * cache directory, sized by cacheSize, and 60-second timeouts. createHttpClient derives a client
 * from any base client, adding form, User-Agent and JSON content-type interceptors, with redirects
 * turned off. createRetrofit wraps that derived client in Retrofit with synchronous RxJava 3 call
 * adapters and a JSON converter.
 */
package app.network3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.StatFs;
import android.util.AndroidRuntimeException;

import http.interceptor.ContentTypeInterceptor;
import http.interceptor.FormEncodingInterceptor;
import http.interceptor.FragmentFormInterceptor;
import http.interceptor.HeaderInterceptor;

import app.json.JsonConverterFactory;

import androidx.collection.ArrayMap;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.security.AccessControlException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public class NetworkClients
{
    /**
     * Takes one-fiftieth of the partition holding baseDir, clamped to 5–50 MiB. For example, a 64
     * GiB partition gives about 1.28 GiB, which is capped to 50 MiB, while a 100 MiB partition
     * gives 2 MiB, which is raised to 5 MiB.
     */
    public static long cacheSize(File baseDir)
    {
        long max = 5 * 1024 * 1024;

        try
        {
            StatFs stat = new StatFs(baseDir.getAbsolutePath());
            long size = stat.getBlockCountLong() * stat.getBlockSizeLong() / 50;
            max = Math.min(size, 50 * 1024 * 1024);
        }
        catch (IllegalArgumentException ignored)
        { /* Couldn't discern a partition size, use sane defaults */ }

        return Math.max(max, 5 * 1024 * 1024);
    }

    public static OkHttpClient createHttpClient(Context context, OkHttpClient base)
    {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // The logger is added, but at level NONE it logs nothing.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        ArrayMap<String, String> form = new ArrayMap<>(2);
        form.put("origin", "ent_app");
        form.put("platform", "web");

        // newBuilder keeps the base client's cache, timeouts and connection pool. Application
        // interceptors run in the order they are added here, and with redirects off any 3xx
        // response reaches the caller unfollowed.
        return base.newBuilder()
            .addInterceptor(FragmentFormInterceptor.getInstance())
            .addInterceptor(new FormEncodingInterceptor(form))
            .addInterceptor(logging)
            .addInterceptor(new HeaderInterceptor("User-Agent", userAgent(context)))
            .addInterceptor(new ContentTypeInterceptor(MediaType.get("application/json")))
            .followRedirects(false)
            .build();
    }

    public static String userAgent(Context context)
    {
        try
        {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            // Avoids repeating the maker when the model already starts with it, and the match is
            // case-sensitive: maker "maker" with model "X1" gives "Maker X1", while model "maker
            // X1" gives just "Maker X1".
            String device = StringUtils.startsWith(model, manufacturer)
                ? StringUtils.capitalize(model)
                : StringUtils.capitalize(manufacturer) + ' ' + StringUtils.capitalize(model);
            // Locale.ROOT keeps the formatted text independent of the device locale.
            return String.format(Locale.ROOT, "ENT/%s (Linux; Android %s; %s)", info.versionName, Build.VERSION.RELEASE, device);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // The checked lookup failure is rethrown unchecked, so callers need no throws clause.
            throw new AndroidRuntimeException(e);
        }
    }

    public static OkHttpClient buildCachedClient(Context context)
    {
        File rootDir = context.getCacheDir();
        File okHttpCacheFolder = new File(rootDir, "OkHttp");

        // If the folder is missing and cannot be created, the method throws instead of building a
        // client.
        if (!okHttpCacheFolder.isDirectory())
        {
            if (!okHttpCacheFolder.mkdirs())
                throw new AccessControlException("Unable to make directory at " + okHttpCacheFolder);
        }

        Cache cache = new Cache(okHttpCacheFolder, cacheSize(rootDir));

        return new OkHttpClient.Builder()
            .cache(cache)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    }

    public static Retrofit createRetrofit(Context context, OkHttpClient base)
    {
        return new Retrofit.Builder()
            .baseUrl("https://www.news-site.example/")
            .client(createHttpClient(context, base))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .addConverterFactory(JsonConverterFactory.create())
            .build();
    }
}
