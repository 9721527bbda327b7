package com.valvotro.entertainment.mobile.about;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.Objects;

import java.util.Locale;

import app.analytics.IntentUtils;

public class Library implements Comparable<Library> {
  public String name;
  public String groupId;
  public String version;
  public Developer[] developers;
  public String displayName;
  public String url;
  public String githubUrl;
  public String year;
  public String copyright;
  public License[] licenses;

  /**
   * Derived values that the JSON mapper neither reads nor writes; `prepare` rebuilds them after
   * each parse.
   */
  public transient String id;
  public transient CharSequence titleHtml;
  public transient CharSequence licensesText;

  public void setCopyright(String copyright) {
    this.copyright = copyright;
  }

  public void prepare() {
    // For example, group "org.example", name "lib" and version "1.0" give "org.example:lib:1.0"; a
    // null part becomes "null".
    id = String.join(":", groupId, name, version);
    // Falls back to `name` when there is no display name; zero-width spaces around colons let a
    // long title wrap at each colon.
    String displayName = org.apache.commons.lang3.ObjectUtils.defaultIfNull(this.displayName, name).replace(":", "\u200B:\u200B");
    titleHtml = displayName;
    if (url != null) {
      // With a URL, the title becomes a link; without one, it stays plain text.
      titleHtml = Html.fromHtml(String.format(Locale.ROOT, "<a href='%s'>%s</a>", url, displayName));
    }
    // Swaps any license named like the Apache constant for the shared instance, so it uses the
    // bundled Apache page.
    for (int i = 0, n = licenses.length; i < n; ++i) {
      if (licenses[i].name.equals(License.APACHE_2_0.name)) {
        licenses[i] = License.APACHE_2_0;
      }
    }
    licensesText = buildLicenseLinks(licenses);
  }

  public void resolveLicenseLinks() {
    if (copyright == null) {
      copyright = buildCopyright(year, developers);
    }
    for (License license : licenses) {
      if (license.name.startsWith("GNU Lesser")) {
        license.url = "file:///android_asset/license_lgpl.htm";
      } else if (license.name.startsWith("MIT")) {
        license.url = (license.name.contains("No Attribution")
            ? "file:///android_asset/license_mit_0.htm?copyright="
            : "file:///android_asset/license_mit.htm?copyright=")
            + Uri.encode(copyright);
      } else if (license.url.startsWith("data:")) {
        // A data: URL is encoded whole and passed to the custom page, which receives it as its
        // `url` parameter.
        license.url = Uri.encode(license.url);
        license.url = "file:///android_asset/license_custom.htm?url=" + license.url;
      } else if (license.url.startsWith("https://github.com/")) {
        license.url = Uri.encode(license.url.replace("https://github.com/",
                "https://raw.githubusercontent.com/").replace("/blob/", "/"));
        license.url = "file:///android_asset/license_custom.htm?url=" + license.url;
      }
    }
    // Rebuilt because the spans read each license's URL when clicked, and the URLs above may have
    // changed.
    licensesText = buildLicenseLinks(licenses);
  }

  // Public methods.

  public String getId() { return id; }

  public CharSequence getTitleHtml() {
    return titleHtml;
  }

  /**
   * Gets the formatted license links concatenated by comma.
   */
  public CharSequence getLicensesText() {
    return licensesText;
  }

  public String getGithubUrl() {
    return githubUrl;
  }

  public CharSequence getCopyright() {
    return copyright;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Library other = (Library) o;
    // Compares only derived values, so `prepare` must have run on both objects; raw fields such as
    // `url` are not compared.
    return Objects.equals(id, other.id)
        && Objects.equals(titleHtml, other.titleHtml)
        && Objects.equals(copyright, other.copyright)
        && Objects.equals(licensesText, other.licensesText);
  }

  @Override
  public int hashCode() {
    int hashCode = 0;
    hashCode = 31 * hashCode + Objects.hashCode(id);
    hashCode = 31 * hashCode + Objects.hashCode(titleHtml);
    hashCode = 31 * hashCode + Objects.hashCode(copyright);
    hashCode = 31 * hashCode + Objects.hashCode(licensesText);
    return hashCode;
  }

  // Comparable methods.

  @Override
  public int compareTo(Library library) {
    // Orders by groupId and then by name; both must be non-null.
    if (groupId.equals(library.groupId)) {
      return name.compareTo(library.name);
    }
    return groupId.compareTo(library.groupId);
  }

  public static CharSequence buildLicenseLinks(License[] licenses) {
    // Stays null when there are no licenses, so an empty array returns null, not empty text.
    SpannableStringBuilder licensesText = null;
    for (License license : licenses) {
      if (licensesText == null) {
        licensesText = new SpannableStringBuilder();
      } else {
        licensesText.append(", ");
      }
      ClickableSpan span = new ClickableSpan() {
        @Override
        public void onClick(View v) {
          Context context = v.getContext();
          // Restricted to this app's own package, so only this app's handler can open the license
          // URL with the license MIME type.
          Intent intent = new Intent("com.gmanetwork.action.VIEW");
          intent.setDataAndType(Uri.parse(license.url), "application/vnd.license");
          intent.setPackage(context.getPackageName());
          context.startActivity(intent, IntentUtils.createScaleUpOptions(v).toBundle());
        }
      };
      // Each license name is clickable on its own; names are joined with ", ".
      licensesText.append(license.name, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return licensesText;
  }

  /**
   * For example, year "2015" and developers A and B give "© 2015 A\n© 2015 B". With no developers,
   * the result is "© 2015". With neither, the result is null.
   */
  public static String buildCopyright(String year, Developer[] developers) {
    StringBuilder sb = null;
    for (Developer developer : developers) {
      if (sb == null) {
        sb = new StringBuilder();
      } else {
        sb.append('\n');
      }
      sb.append("© ");
      if (year != null) {
        sb.append(year).append(' ');
      }
      sb.append(developer.name);
    }
    if (sb == null && year != null) {
      sb = new StringBuilder("© ").append(year);
    }
    return sb != null ? sb.toString() : null;
  }

  /**
   * A license, which contains a name and URL.
   */
  public static class License {
    /**
     * Shared instance pointing at the bundled Apache 2.0 page; `prepare` puts it into every
     * library that lists this license.
     */
    public static final License APACHE_2_0 = new License();

    public String name;
    public String url;

    static {
      APACHE_2_0.name = "Apache License 2.0";
      APACHE_2_0.url = "file:///android_asset/license_apache_2.htm";
    }

    @Override
    public String toString() { return name; }
  }

  /** A software developer. */
  public static class Developer {
    public String name;
    public String url;
    public String email;

    @Override
    public String toString() { return name; }
  }
}
