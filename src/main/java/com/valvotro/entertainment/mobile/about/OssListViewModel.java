package com.valvotro.entertainment.mobile.about;

import android.app.Application;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import app.ui.result.ResultViewModel;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

public class OssListViewModel extends ResultViewModel<List<Library>> {
  public static class CopyrightPatterns {
    public static final Pattern COPYRIGHT_PATTERN = Pattern.compile(
        "Copyright(?: \\([Cc]\\))? (\\d{4}(?:-(?:\\d{4}|present))?),? (.+)");
  }

  public static io.reactivex.rxjava3.core.Maybe<String> extractCopyright(Response<ResponseBody> response) throws IOException {
    if (!response.isSuccessful()) {
      return io.reactivex.rxjava3.core.Maybe.empty();
    }
    // The body is closed after it has been read.
    try (ResponseBody body = response.body()) {
      Matcher m = CopyrightPatterns.COPYRIGHT_PATTERN.matcher(body.string());
      StringBuilder copyright = null;
      // Every matching line in the file is kept; several matches are joined with newlines, each
      // prefixed with "© ".
      while (m.find()) {
        if (copyright == null) {
          copyright = new StringBuilder();
        } else {
          copyright.append('\n');
        }
        copyright.append("© ")
            .append(m.group(1))
            .append(' ')
            .append(m.group(2));
      }
      return copyright != null ? io.reactivex.rxjava3.core.Maybe.just(copyright.toString()) : io.reactivex.rxjava3.core.Maybe.empty();
    }
  }

  /**
   * Paths are relative to the raw.githubusercontent.com base URL, so `file` is fetched as raw text
   * from the given branch.
   */
  public interface GithubClient {
    @GET("{owner}/{repo}/{branch}/{file}")
    Single<Response<ResponseBody>> get(
        @Path("owner") String owner,
        @Path("repo") String repo,
        @Path("branch") String branch,
        @Path("file") String file);
  }

  public final Application application;
  public GithubClient githubClient;
  public final File cacheFile;

  public OssListViewModel(Application application, OkHttpClient okHttpClient) {
    super(io.reactivex.rxjava3.subjects.BehaviorSubject.create());

    this.application = application;

    String fileName = String.format(Locale.ROOT, "oss_list_%d.json", 7090102);
    // The cache file name is fixed, so once the file exists the network path is never taken again.
    cacheFile = new File(application.getExternalCacheDir(), fileName);

    if (cacheFile.isFile()) {
      load(Single.fromCallable(this::loadCachedList));
    } else {
      HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
      logging.setLevel(HttpLoggingInterceptor.Level.NONE);
      Retrofit retrofit = new Retrofit.Builder()
          .baseUrl("https://raw.githubusercontent.com/")
          .client(okHttpClient.newBuilder()
              .addInterceptor(logging)
              .build())
          .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
          .build();
      githubClient = retrofit.create(GithubClient.class);
      load(Single.fromCallable(this::loadBundledList)
          .flatMap(this::loadLibraries)
          .map(OssListViewModel::sortAndPrepare)
          .doOnSuccess(this::saveCache));
    }
  }

  public static List<Library> sortAndPrepare(List<Library> libraries) {
    for (Library library : libraries) {
      library.resolveLicenseLinks();
    }
    // Sorting follows `Library.compareTo`, because the parallel fetch returns libraries in
    // completion order.
    Collections.sort(libraries);
    return libraries;
  }

  public void saveCache(List<Library> libraries) throws IOException {
    try (FileOutputStream out = new FileOutputStream(cacheFile)) {
      // The transient fields are not written, so `prepare` rebuilds them when the cache is parsed.
      LoganSquare.serialize(libraries, out, Library.class);
    }
  }

  public List<Library> loadBundledList() throws IOException {
    try (InputStream in = application.getAssets().open("oss_list.json")) {
      return LoganSquare.parseList(in, Library.class);
    }
  }

  public List<Library> loadCachedList() throws IOException {
    try (InputStream in = new FileInputStream(cacheFile)) {
      return LoganSquare.parseList(in, Library.class);
    }
  }

  public Flowable<Library> fetchCopyright(Library library) {
    String githubUrl = library.getGithubUrl();
    // Libraries without a GitHub URL pass through with no request.
    if (githubUrl == null) {
      return Flowable.just(library);
    }
    String owner, repo;
    if (githubUrl.startsWith("https://github.com/")) {
      String[] tokens = org.apache.commons.lang3.StringUtils.removeStart(githubUrl, "https://github.com/").split("/");
      owner = tokens[0];
      repo = tokens[1];
    } else if (githubUrl.startsWith("http://github.com/")) {
      String[] tokens = org.apache.commons.lang3.StringUtils.removeStart(githubUrl, "http://github.com/").split("/");
      owner = tokens[0];
      repo = tokens[1];
    } else {
      String[] tokens = org.apache.commons.lang3.StringUtils.removeStart(githubUrl, "https://").split(".github.io/");
      owner = tokens[0];
      repo = org.apache.commons.lang3.StringUtils.removeEnd(tokens[1], "/");
    }
    // Candidate files in priority order, first the master branch and then main, each trying
    // README.md, LICENSE and LICENSE.txt.
    ArrayList<io.reactivex.rxjava3.core.Maybe<String>> optionals = new ArrayList<>(6);
    optionals.add(githubClient.get(owner, repo, "master", "README.md")
        .flatMapMaybe(OssListViewModel::extractCopyright));
    optionals.add(githubClient.get(owner, repo, "master", "LICENSE")
        .flatMapMaybe(OssListViewModel::extractCopyright));
    optionals.add(githubClient.get(owner, repo, "master", "LICENSE.txt")
        .flatMapMaybe(OssListViewModel::extractCopyright));
    optionals.add(githubClient.get(owner, repo, "main", "README.md")
        .flatMapMaybe(OssListViewModel::extractCopyright));
    optionals.add(githubClient.get(owner, repo, "main", "LICENSE")
        .flatMapMaybe(OssListViewModel::extractCopyright));
    optionals.add(githubClient.get(owner, repo, "main", "LICENSE.txt")
        .flatMapMaybe(OssListViewModel::extractCopyright));
    return io.reactivex.rxjava3.core.Maybe.concat(optionals)
        .firstElement()
        .switchIfEmpty(Single.just(""))
        .flatMapPublisher(copyright -> {
          if (copyright.isEmpty()) {
            timber.log.Timber.d("Unable to update copyright of %s", githubUrl);
          } else {
            library.setCopyright(copyright);
            timber.log.Timber.d("Updated copyright of %s", githubUrl);
          }
          return Flowable.just(library);
        });
  }

  public Single<List<Library>> loadLibraries(List<Library> libraries) {
    // Each library is processed on an IO thread, so network requests for different libraries
    // overlap; `sequential` merges them back into one list.
    return Flowable.fromIterable(libraries)
        .parallel()
        .runOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        .flatMap(this::fetchCopyright)
        .sequential()
        .toList();
  }
}
