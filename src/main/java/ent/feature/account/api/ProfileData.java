/*
 * Holds a user's account profile and moves it between Android components as a Parcelable and to
 * and from JSON through the mappers. Plain string and byte fields carry the profile. AppOnlyFields
 * wraps a comma separated feed list and keeps its parsed bytes alongside it. Helpers derive
 * display values such as a full address, a photo URL and the link states. The Parcel constructor
 * and writeToParcel must list the fields in the same order, because a Parcel is read back by
 * position.
 */
package ent.feature.account.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

public class ProfileData implements Parcelable {
  public AppOnlyFields appOnlyFields;

  public String address;

  public String birthday;

  public String city;

  public String country;

  public String email;

  public String emailHash;

  public byte facebookLinked;

  public String facebookHandle;

  public String firstName;

  public String gender;

  public byte googleLinked;

  public String googleHandle;

  public String lastName;

  public String mobileNumber;

  public String postalCode;

  public String photo;

  public String region;

  public String nickname;

  public UUID profileId;

  /**
   * This field is outside the JSON mapping but is written to and read from a Parcel, so it
   * survives parcelling but not a JSON round trip.
   */
  public transient String transientValue;

  public ProfileData(Parcel in) {
    firstName = in.readString();
    lastName = in.readString();
    photo = in.readString();
    // readSerializable restores the UUID written by writeSerializable; the read order here mirrors
    // writeToParcel step for step.
    profileId = (UUID) in.readSerializable();
    nickname = in.readString();
    birthday = in.readString();
    gender = in.readString();
    country = in.readString();
    region = in.readString();
    city = in.readString();
    address = in.readString();
    postalCode = in.readString();
    email = in.readString();
    mobileNumber = in.readString();
    facebookLinked = in.readByte();
    facebookHandle = in.readString();
    googleLinked = in.readByte();
    googleHandle = in.readString();
    emailHash = in.readString();
    transientValue = in.readString();
    // AppOnlyFields' class loader lets readParcelable find its CREATOR; a null written earlier
    // comes back as null.
    appOnlyFields = in.readParcelable(AppOnlyFields.class.getClassLoader());
  }

  public ProfileData() {
  }

  public boolean isFacebookLinked() {
    return facebookLinked == 1;
  }

  public boolean isGoogleLinked() {
    return googleLinked == 1;
  }

  /**
   * Returns true when at least one of the nine listed fields is null, empty or whitespace only,
   * and false only when all of them have text.
   */
  public boolean hasRequiredFields() {
    return StringUtils.isAnyBlank(firstName, lastName, birthday, country, region, city, address, email, mobileNumber);
  }

  public void setBirthday(String birthday) {
    this.birthday = birthday;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public String getBirthday() {
    // falls back to a default date when no birthday is set
    return StringUtils.isNotBlank(birthday) ? birthday : "01/01/2000";
  }

  public String getCity() {
    return city;
  }

  /**
   * Joins address, city, region and the country's English display name with commas; the code is
   * upper-cased and resolved through Locale, so us gives United States. A null part is joined as
   * the text null.
   */
  public String getFullAddress() {
    Locale locale = Locale.US;
    String displayCountry = country == null
        ? null
        : new Locale("", country.toUpperCase(locale)).getDisplayCountry(locale);
    return String.join(", ", address, city, region, displayCountry);
  }

  public String getCountry() {
    return country;
  }

  public void setMobileNumber(String mobileNumber) {
    this.mobileNumber = mobileNumber;
  }

  public String getEmail() {
    return email;
  }

  public String getEmailHash() {
    return emailHash;
  }

  public String getFacebookHandle() {
    return facebookHandle;
  }

  /**
   * Returns the shared empty array rather than null when there are no app-only fields.
   */
  public byte[] getAppOnlyBytes() {
    return appOnlyFields != null ? appOnlyFields.feedBytes : ArrayUtils.EMPTY_BYTE_ARRAY;
  }

  public void setPhoto(String photo) {
    this.photo = photo;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setPostalCode(String postalCode) {
    this.postalCode = postalCode;
  }

  public String getGender() {
    return gender;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public String getGoogleHandle() {
    return googleHandle;
  }

  public String getLastName() {
    return lastName;
  }

  public String getMobileNumber() {
    return mobileNumber;
  }

  public String getPhoto() {
    return photo;
  }

  /**
   * A null photo starts with neither scheme, so it takes the prefixed branch.
   */
  public String getPhotoUrl() {
    // relative photo paths are resolved against the account image host
    return StringUtils.startsWithAny(photo, "http://", "https://")
        ? photo
        : "https://profile.example/accounts/images/" + photo;
  }

  /**
   * profileId must be set here; a null id throws NullPointerException.
   */
  public String getProfileIdString() {
    return profileId.toString();
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public String getPostalCode() {
    return postalCode;
  }

  public String getRegion() {
    return region;
  }

  public String getAddress() {
    return address;
  }

  public String getNickname() {
    return nickname;
  }

  public UUID getProfileId() {
    return profileId;
  }

  /**
   * True only when the feed parsed to at least one byte; an empty or missing feed leaves feedBytes
   * empty and gives false.
   */
  public boolean hasAppOnlyData() {
    return appOnlyFields != null && ArrayUtils.isNotEmpty(appOnlyFields.feedBytes);
  }

  public static class AppOnlyFields implements Parcelable {
    public String feed;

    /**
     * Neither parcelled nor serialised; it is derived from feed by parseFeed, so assigning feed
     * directly leaves it stale until parseFeed runs again.
     */
    public transient byte[] feedBytes;

    public AppOnlyFields(Parcel in) {
      feed = in.readString();
      // Only feed crossed the Parcel, so feedBytes is rebuilt at once.
      parseFeed();
    }

    // turns the comma separated feed list into a sorted byte array
    public void parseFeed() {
      // isEmpty covers both null and empty text, and either gives the shared empty array.
      if (StringUtils.isEmpty(feed)) {
        feedBytes = ArrayUtils.EMPTY_BYTE_ARRAY;
      }
      else {
        // split drops trailing empty parts, so 3,1,2, yields three entries; an empty middle part,
        // a space around a number, or a value outside -128..127 makes Byte.parseByte throw
        // NumberFormatException.
        String[] split = feed.split(",");
        feedBytes = new byte[split.length];
        for (int ap = 0, len = split.length; ap < len; ap++) {
          feedBytes[ap] = Byte.parseByte(split[ap]);
        }
        // Sorted ascending, so 3,1,2 becomes {1, 2, 3}; duplicates are kept.
        Arrays.sort(feedBytes);
      }
    }

    public AppOnlyFields() {
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(feed);
    }

    public static final Creator<AppOnlyFields> CREATOR = new Creator<AppOnlyFields>() {
      @Override
      public AppOnlyFields createFromParcel(Parcel in) {
        return new AppOnlyFields(in);
      }

      @Override
      public AppOnlyFields[] newArray(int size) {
        return new AppOnlyFields[size];
      }
    };
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(firstName);
    dest.writeString(lastName);
    dest.writeString(photo);
    dest.writeSerializable(profileId);
    dest.writeString(nickname);
    dest.writeString(birthday);
    dest.writeString(gender);
    dest.writeString(country);
    dest.writeString(region);
    dest.writeString(city);
    dest.writeString(address);
    dest.writeString(postalCode);
    dest.writeString(email);
    dest.writeString(mobileNumber);
    dest.writeByte(facebookLinked);
    dest.writeString(facebookHandle);
    dest.writeByte(googleLinked);
    dest.writeString(googleHandle);
    dest.writeString(emailHash);
    dest.writeString(transientValue);
    // Written last, matching the constructor's final readParcelable.
    dest.writeParcelable(appOnlyFields, flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<ProfileData> CREATOR = new Creator<ProfileData>() {
    @Override
    public ProfileData createFromParcel(Parcel in) {
      return new ProfileData(in);
    }

    @Override
    public ProfileData[] newArray(int size) {
      return new ProfileData[size];
    }
  };

  public static final ProfileData INSTANCE = new ProfileData();

  public static class UuidConverter extends StringBasedTypeConverter<UUID> {

    @Override
    public String convertToString(UUID object) {
      return object.toString();
    }

    @Override
    public UUID getFromString(String rep) {
      // Accepts the hyphenated UUID text form; other text makes UUID.fromString throw
      // IllegalArgumentException.
      return UUID.fromString(rep);
    }
  }
}
