package ent.feature.account.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * The JSON keys ent_app, profile_photo and pid map to appOnlyFields, photo and profileId.
 * transientValue is never read or written here.
 */
public final class ProfileData$$JsonObjectMapper extends JsonMapper<ProfileData> {
  private static final JsonMapper<ProfileData.AppOnlyFields> ENT_FEATURE_ACCOUNT_API_PROFILEDATA_APPONLYFIELDS__JSONOBJECTMAPPER = LoganSquare.e(ProfileData.AppOnlyFields.class);
  protected static final ProfileData.UuidConverter ENT_FEATURE_ACCOUNT_API_PROFILEDATA_UUIDCONVERTER = new ProfileData.UuidConverter();

  @Override
  public ProfileData parse(JsonParser jsonParser) throws IOException {
    ProfileData instance = new ProfileData();
    if (jsonParser.M() == null) {
      jsonParser.D0();
    }
    // Any value other than an object, including JSON null, yields null rather than an empty
    // profile.
    if (jsonParser.M() != JsonToken.START_OBJECT) {
      jsonParser.F0();
      return null;
    }
    // Fields may arrive in any order. Names that parseField does not recognise set nothing, and
    // the instance keeps its defaults for them.
    while (jsonParser.D0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.H();
      jsonParser.D0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.F0();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("address".equals(fieldName)) {
      instance.address = jsonParser.y0(null);
    }
    else if ("ent_app".equals(fieldName)) {
      instance.appOnlyFields = ENT_FEATURE_ACCOUNT_API_PROFILEDATA_APPONLYFIELDS__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("birthday".equals(fieldName)) {
      instance.setBirthday(jsonParser.y0(null));
    }
    else if ("city".equals(fieldName)) {
      instance.setCity(jsonParser.y0(null));
    }
    else if ("country".equals(fieldName)) {
      instance.setCountry(jsonParser.y0(null));
    }
    else if ("email".equals(fieldName)) {
      instance.email = jsonParser.y0(null);
    }
    else if ("email_hash".equals(fieldName)) {
      instance.emailHash = jsonParser.y0(null);
    }
    else if ("facebook".equals(fieldName)) {
      instance.facebookLinked = (byte) jsonParser.d0();
    }
    else if ("facebook_handle".equals(fieldName)) {
      instance.facebookHandle = jsonParser.y0(null);
    }
    else if ("first_name".equals(fieldName)) {
      instance.setFirstName(jsonParser.y0(null));
    }
    else if ("gender".equals(fieldName)) {
      instance.setGender(jsonParser.y0(null));
    }
    else if ("google".equals(fieldName)) {
      instance.googleLinked = (byte) jsonParser.d0();
    }
    else if ("google_handle".equals(fieldName)) {
      instance.googleHandle = jsonParser.y0(null);
    }
    else if ("last_name".equals(fieldName)) {
      instance.setLastName(jsonParser.y0(null));
    }
    else if ("mobile_number".equals(fieldName)) {
      instance.mobileNumber = jsonParser.y0(null);
    }
    else if ("postal_code".equals(fieldName)) {
      instance.setPostalCode(jsonParser.y0(null));
    }
    else if ("profile_photo".equals(fieldName)) {
      instance.photo = jsonParser.y0(null);
    }
    else if ("region".equals(fieldName)) {
      instance.setRegion(jsonParser.y0(null));
    }
    else if ("nickname".equals(fieldName)) {
      instance.nickname = jsonParser.y0(null);
    }
    else if ("pid".equals(fieldName)) {
      instance.profileId = ENT_FEATURE_ACCOUNT_API_PROFILEDATA_UUIDCONVERTER.b(jsonParser);
    }
  }

  @Override
  public void serialize(ProfileData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.S();
    }
    if (object.address != null) {
      jsonGenerator.X("address", object.address);
    }
    if (object.appOnlyFields != null) {
      jsonGenerator.m("ent_app");
      ENT_FEATURE_ACCOUNT_API_PROFILEDATA_APPONLYFIELDS__JSONOBJECTMAPPER.serialize(object.appOnlyFields, jsonGenerator, true);
    }
    // Written through getBirthday, so the value can be its fallback date rather than the stored
    // field. A later parse then stores that date as if it had been set.
    if (object.getBirthday() != null) {
      jsonGenerator.X("birthday", object.getBirthday());
    }
    if (object.getCity() != null) {
      jsonGenerator.X("city", object.getCity());
    }
    if (object.getCountry() != null) {
      jsonGenerator.X("country", object.getCountry());
    }
    if (object.getEmail() != null) {
      jsonGenerator.X("email", object.getEmail());
    }
    if (object.getEmailHash() != null) {
      jsonGenerator.X("email_hash", object.getEmailHash());
    }
    // The link flags are always written as numbers, even when 0. String fields, by contrast, are
    // left out when null.
    jsonGenerator.Q("facebook", (short) object.facebookLinked);
    if (object.getFacebookHandle() != null) {
      jsonGenerator.X("facebook_handle", object.getFacebookHandle());
    }
    if (object.getFirstName() != null) {
      jsonGenerator.X("first_name", object.getFirstName());
    }
    if (object.getGender() != null) {
      jsonGenerator.X("gender", object.getGender());
    }
    jsonGenerator.Q("google", (short) object.googleLinked);
    if (object.getGoogleHandle() != null) {
      jsonGenerator.X("google_handle", object.getGoogleHandle());
    }
    if (object.getLastName() != null) {
      jsonGenerator.X("last_name", object.getLastName());
    }
    if (object.mobileNumber != null) {
      jsonGenerator.X("mobile_number", object.mobileNumber);
    }
    if (object.getPostalCode() != null) {
      jsonGenerator.X("postal_code", object.getPostalCode());
    }
    if (object.photo != null) {
      jsonGenerator.X("profile_photo", object.photo);
    }
    if (object.getRegion() != null) {
      jsonGenerator.X("region", object.getRegion());
    }
    if (object.getNickname() != null) {
      jsonGenerator.X("nickname", object.getNickname());
    }
    ENT_FEATURE_ACCOUNT_API_PROFILEDATA_UUIDCONVERTER.a(object.getProfileId(), "pid", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.k();
    }
  }
}
