/*
 * Maps the ent_app JSON object to ProfileData.AppOnlyFields and back. Only the feed string is read
 * or written. After the object is read, parse calls parseFeed so that feedBytes holds the sorted
 * numeric form, which the JSON itself never carries.
 */
package ent.feature.account.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ProfileData$AppOnlyFields$$JsonObjectMapper extends JsonMapper<ProfileData.AppOnlyFields> {
  @Override
  public ProfileData.AppOnlyFields parse(JsonParser jsonParser) throws IOException {
    ProfileData.AppOnlyFields instance = new ProfileData.AppOnlyFields();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and gives null, so ProfileData.appOnlyFields stays null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    // feedBytes is transient and absent from the JSON, so it must be rebuilt here once feed is
    // read; a feed entry that is not a byte number makes this throw NumberFormatException.
    instance.parseFeed();
    return instance;
  }

  @Override
  public void parseField(ProfileData.AppOnlyFields instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("feed".equals(fieldName)) {
      instance.feed = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfileData.AppOnlyFields object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.feed != null) {
      jsonGenerator.writeStringField("feed", object.feed);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
