/*
 * Converts ProfileData to and from JSON with a streaming Jackson parser and generator. parse
 * checks that it stands on an object, then walks each field and passes its name and value to
 * parseField. parseField maps JSON keys onto fields or setters and ignores unknown keys, handing
 * the nested ent_app object and the pid value to the mapper and UuidConverter held in the two
 * static fields. serialize writes the same keys back and skips null strings.
 */
package ent.feature.account.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ProfileData$$JsonObjectMapper extends JsonMapper<ProfileData> {
  /**
   * Nested mapper is looked up once from LoganSquare's registry and reused for every ent_app
   * object, in both directions.
   */
  private static final JsonMapper<ProfileData.AppOnlyFields> ENT_FEATURE_ACCOUNT_API_PROFILEDATA_APPONLYFIELDS__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProfileData.AppOnlyFields.class);
  protected static final ProfileData.UuidConverter ENT_FEATURE_ACCOUNT_API_PROFILEDATA_UUIDCONVERTER = new ProfileData.UuidConverter();

  @Override
  public ProfileData parse(JsonParser jsonParser) throws IOException {
    ProfileData instance = new ProfileData();
    // A fresh parser has no current token yet, so one step is taken to reach the opening brace; a
    // parser the caller already placed on the object start is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as null or an array, is skipped whole so the caller's parser stays
    // aligned, and null is returned instead of the partly built instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name and steps onto its value; after parseField runs,
    // skipChildren moves past any object or array value it did not consume, so unknown nested keys
    // are passed over without breaking the loop.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("address".equals(fieldName)) {
      instance.address = jsonParser.getValueAsString(null);
    }
    else if ("ent_app".equals(fieldName)) {
      // The nested mapper consumes the whole ent_app object and also builds its sorted byte list;
      // a non-object value here yields null.
      instance.appOnlyFields = ENT_FEATURE_ACCOUNT_API_PROFILEDATA_APPONLYFIELDS__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("birthday".equals(fieldName)) {
      instance.setBirthday(jsonParser.getValueAsString(null));
    }
    else if ("city".equals(fieldName)) {
      instance.setCity(jsonParser.getValueAsString(null));
    }
    else if ("country".equals(fieldName)) {
      instance.setCountry(jsonParser.getValueAsString(null));
    }
    else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    }
    else if ("email_hash".equals(fieldName)) {
      instance.emailHash = jsonParser.getValueAsString(null);
    }
    else if ("facebook".equals(fieldName)) {
      // The value is read as an int and narrowed to byte, so 257 becomes 1 and 256 becomes 0;
      // isFacebookLinked then counts only 1 as linked.
      instance.facebookLinked = (byte) jsonParser.getValueAsInt();
    }
    else if ("facebook_handle".equals(fieldName)) {
      instance.facebookHandle = jsonParser.getValueAsString(null);
    }
    else if ("first_name".equals(fieldName)) {
      instance.setFirstName(jsonParser.getValueAsString(null));
    }
    else if ("gender".equals(fieldName)) {
      instance.setGender(jsonParser.getValueAsString(null));
    }
    else if ("google".equals(fieldName)) {
      // Same int-to-byte narrowing as the facebook flag.
      instance.googleLinked = (byte) jsonParser.getValueAsInt();
    }
    else if ("google_handle".equals(fieldName)) {
      instance.googleHandle = jsonParser.getValueAsString(null);
    }
    else if ("last_name".equals(fieldName)) {
      instance.setLastName(jsonParser.getValueAsString(null));
    }
    else if ("mobile_number".equals(fieldName)) {
      instance.mobileNumber = jsonParser.getValueAsString(null);
    }
    else if ("postal_code".equals(fieldName)) {
      instance.setPostalCode(jsonParser.getValueAsString(null));
    }
    else if ("profile_photo".equals(fieldName)) {
      instance.photo = jsonParser.getValueAsString(null);
    }
    else if ("region".equals(fieldName)) {
      instance.setRegion(jsonParser.getValueAsString(null));
    }
    else if ("nickname".equals(fieldName)) {
      instance.nickname = jsonParser.getValueAsString(null);
    }
    else if ("pid".equals(fieldName)) {
      // The pid text becomes a UUID through UuidConverter, which builds it with UUID.fromString.
      instance.profileId = ENT_FEATURE_ACCOUNT_API_PROFILEDATA_UUIDCONVERTER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ProfileData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller embed these fields inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.address != null) {
      jsonGenerator.writeStringField("address", object.address);
    }
    if (object.appOnlyFields != null) {
      jsonGenerator.writeFieldName("ent_app");
      ENT_FEATURE_ACCOUNT_API_PROFILEDATA_APPONLYFIELDS__JSONOBJECTMAPPER.serialize(object.appOnlyFields, jsonGenerator, true);
    }
    // getBirthday substitutes a fixed fallback date for a blank birthday, so this key is written
    // even when none was set, and a parse-then-serialize round trip turns a missing birthday into
    // that date.
    if (object.getBirthday() != null) {
      jsonGenerator.writeStringField("birthday", object.getBirthday());
    }
    if (object.getCity() != null) {
      jsonGenerator.writeStringField("city", object.getCity());
    }
    if (object.getCountry() != null) {
      jsonGenerator.writeStringField("country", object.getCountry());
    }
    if (object.getEmail() != null) {
      jsonGenerator.writeStringField("email", object.getEmail());
    }
    if (object.getEmailHash() != null) {
      jsonGenerator.writeStringField("email_hash", object.getEmailHash());
    }
    // Both link flags are written unconditionally, as 0 when never set, unlike the string fields,
    // which are omitted when null.
    jsonGenerator.writeNumberField("facebook", (short) object.facebookLinked);
    if (object.getFacebookHandle() != null) {
      jsonGenerator.writeStringField("facebook_handle", object.getFacebookHandle());
    }
    if (object.getFirstName() != null) {
      jsonGenerator.writeStringField("first_name", object.getFirstName());
    }
    if (object.getGender() != null) {
      jsonGenerator.writeStringField("gender", object.getGender());
    }
    jsonGenerator.writeNumberField("google", (short) object.googleLinked);
    if (object.getGoogleHandle() != null) {
      jsonGenerator.writeStringField("google_handle", object.getGoogleHandle());
    }
    if (object.getLastName() != null) {
      jsonGenerator.writeStringField("last_name", object.getLastName());
    }
    if (object.mobileNumber != null) {
      jsonGenerator.writeStringField("mobile_number", object.mobileNumber);
    }
    if (object.getPostalCode() != null) {
      jsonGenerator.writeStringField("postal_code", object.getPostalCode());
    }
    if (object.photo != null) {
      jsonGenerator.writeStringField("profile_photo", object.photo);
    }
    if (object.getRegion() != null) {
      jsonGenerator.writeStringField("region", object.getRegion());
    }
    if (object.getNickname() != null) {
      jsonGenerator.writeStringField("nickname", object.getNickname());
    }
    // Written last, under the key pid, using the UUID's toString text.
    ENT_FEATURE_ACCOUNT_API_PROFILEDATA_UUIDCONVERTER.serialize(object.getProfileId(), "pid", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
