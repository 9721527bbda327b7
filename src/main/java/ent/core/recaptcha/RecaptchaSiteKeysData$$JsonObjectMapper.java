/*
 * Converts the site_keys object to RecaptchaSiteKeysData and back, passing each of the dev, prod
 * and test blocks to the item mapper. Keys may arrive in any order when parsing, and other keys
 * are skipped.
 */
package ent.core.recaptcha;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RecaptchaSiteKeysData$$JsonObjectMapper extends JsonMapper<RecaptchaSiteKeysData> {

  /**
   * Fetched once from LoganSquare's registry and shared by all three environment fields.
   */
  private static final JsonMapper<RecaptchaSiteKeyItemData> ITEM_MAPPER = LoganSquare.mapperFor(RecaptchaSiteKeyItemData.class);

  @Override
  public RecaptchaSiteKeysData parse(JsonParser jsonParser) throws IOException {
    RecaptchaSiteKeysData instance = new RecaptchaSiteKeysData();
    if (jsonParser.getCurrentToken() == null)  {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object value gives null, which the parent mapper stores as a null siteKeys.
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
  public void parseField(RecaptchaSiteKeysData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("dev".equals(fieldName)) {
      // Each branch lets the item mapper consume the whole nested object; a block that is not an
      // object stays null.
      instance.dev = ITEM_MAPPER.parse(jsonParser);
    } else    if ("prod".equals(fieldName)) {
      instance.prod = ITEM_MAPPER.parse(jsonParser);
    } else    if ("test".equals(fieldName)) {
      instance.test = ITEM_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RecaptchaSiteKeysData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Writes only the blocks that are present, always in dev, prod, test order; e.g. with only
    // prod set the output is {"prod": {...}}.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getDev() != null) {
      jsonGenerator.writeFieldName("dev");
      // true makes the item mapper open and close its own object after the field name written just
      // above.
      ITEM_MAPPER.serialize(object.getDev(), jsonGenerator, true);
    }
    if (object.getProd() != null) {
      jsonGenerator.writeFieldName("prod");
      ITEM_MAPPER.serialize(object.getProd(), jsonGenerator, true);
    }
    if (object.getTest() != null) {
      jsonGenerator.writeFieldName("test");
      ITEM_MAPPER.serialize(object.getTest(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
