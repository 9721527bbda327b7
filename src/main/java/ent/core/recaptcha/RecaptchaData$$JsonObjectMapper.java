/*
 * Converts the site-key document to RecaptchaData and back: the top-level string is read directly,
 * while the nested site_keys object is handed to the mapper for RecaptchaSiteKeysData, which
 * handles each environment block.
 */
package ent.core.recaptcha;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RecaptchaData$$JsonObjectMapper extends JsonMapper<RecaptchaData> {

  /**
   * Looked up once from LoganSquare's registry when this class loads and reused for every nested
   * parse and write.
   */
  private static final JsonMapper<RecaptchaSiteKeysData> SITE_KEYS_MAPPER = LoganSquare.mapperFor(RecaptchaSiteKeysData.class);

  @Override
  public RecaptchaData parse(JsonParser jsonParser) throws IOException {
    RecaptchaData instance = new RecaptchaData();
    if (jsonParser.getCurrentToken() == null)  {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object top level, such as an array, gives null rather than an empty instance.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecaptchaData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("old_site_key".equals(fieldName)) {
      instance.oldSiteKey = jsonParser.getValueAsString(null);
    } else    if ("site_keys".equals(fieldName)) {
      // The nested mapper consumes the whole object; if site_keys is not an object it skips the
      // value and siteKeys stays null.
      instance.siteKeys = SITE_KEYS_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RecaptchaData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getOldSiteKey() != null) {
      jsonGenerator.writeStringField("old_site_key", object.getOldSiteKey());
    }
    if (object.getSiteKeys() != null) {
      jsonGenerator.writeFieldName("site_keys");
      // Passing true makes the nested mapper write its own braces after the field name, producing
      // "site_keys": {...}.
      SITE_KEYS_MAPPER.serialize(object.getSiteKeys(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
