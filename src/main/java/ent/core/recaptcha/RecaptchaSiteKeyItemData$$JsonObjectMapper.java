/*
 * Converts a flat JSON object with shared and sso strings to RecaptchaSiteKeyItemData and back;
 * any other key is ignored.
 */
package ent.core.recaptcha;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RecaptchaSiteKeyItemData$$JsonObjectMapper extends JsonMapper<RecaptchaSiteKeyItemData> {

  @Override
  public RecaptchaSiteKeyItemData parse(JsonParser jsonParser) throws IOException {
    RecaptchaSiteKeyItemData instance = new RecaptchaSiteKeyItemData();
    // A fresh parser has no current token, so it is stepped onto the first one before checking for
    // an object.
    if (jsonParser.getCurrentToken() == null)  {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Leaves the parser at the end of any nested value, so unexpected objects or arrays under
      // other keys are skipped whole.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecaptchaSiteKeyItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("shared".equals(fieldName)) {
      // Scalar values come back as text, e.g. true gives "true"; JSON null or a nested object
      // gives null.
      instance.shared = jsonParser.getValueAsString(null);
    } else    if ("sso".equals(fieldName)) {
      instance.sso = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RecaptchaSiteKeyItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted, so writing and then reading back keeps them null.
    if (object.getShared() != null) {
      jsonGenerator.writeStringField("shared", object.getShared());
    }
    if (object.getSso() != null) {
      jsonGenerator.writeStringField("sso", object.getSso());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
