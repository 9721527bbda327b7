/*
 * Converts JSON objects to and from ArticleJs.IntentExtras with the Jackson streaming API used by
 * LoganSquare. parse walks the object's fields and hands each value to parseField, which fills id,
 * path, thumbnail or title and ignores any other key. serialize always writes id and writes the
 * three strings only when they are non-null.
 */
package ent.feature.dallavio.utils;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ArticleJs$IntentExtras$$JsonObjectMapper extends JsonMapper<ArticleJs.IntentExtras> {
  @Override
  public ArticleJs.IntentExtras parse(JsonParser jsonParser) throws IOException {
    ArticleJs.IntentExtras instance = new ArticleJs.IntentExtras();
    // A parser that has not been advanced yet has no current token, so it steps once to reach the
    // first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a JSON null, is skipped whole and gives
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After an unknown field holding an object or array, this skips its contents so the loop
      // resumes at the next field name; after a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ArticleJs.IntentExtras instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    }
    else if ("path".equals(fieldName)) {
      instance.path = jsonParser.getValueAsString(null);
    }
    else if ("thumbnail".equals(fieldName)) {
      instance.thumbnail = jsonParser.getValueAsString(null);
    }
    else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ArticleJs.IntentExtras object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // id is a primitive, so it is always written; when it is absent on parse it stays 0.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.path != null) {
      jsonGenerator.writeStringField("path", object.path);
    }
    if (object.thumbnail != null) {
      jsonGenerator.writeStringField("thumbnail", object.thumbnail);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
