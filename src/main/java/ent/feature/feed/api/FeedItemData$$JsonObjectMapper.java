/*
 * Reads and writes FeedItemData JSON with the streaming parser. parse fills fields through
 * parseField and then calls prepare, so each object it returns has its derived fields set.
 * serialize always writes the numeric fields and post_date, and writes the string fields only when
 * they are non-null.
 */
package ent.feature.feed.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import ent.core.api.DateTimeConverter;

import java.io.IOException;

public final class FeedItemData$$JsonObjectMapper extends JsonMapper<FeedItemData> {
  /**
   * A single converter instance handles post_date for both parse and serialize.
   */
  protected static final DateTimeConverter ENT_CORE_API_ENTDATETIMECONVERTER = new DateTimeConverter();

  @Override
  public FeedItemData parse(JsonParser jsonParser) throws IOException {
    FeedItemData instance = new FeedItemData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // For non-object input, prepare is never reached.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    // prepare runs only after every field is read, because it combines classification, site id,
    // content id, title, image and url.
    instance.prepare();
    return instance;
  }

  @Override
  public void parseField(FeedItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content_classification".equals(fieldName)) {
      // The int is narrowed to a byte, so an input of 300 is stored as 44 (300 minus 256).
      instance.contentClassification = (byte) jsonParser.getValueAsInt();
    }
    else if ("content_id".equals(fieldName)) {
      instance.contentId = jsonParser.getValueAsLong();
    }
    else if ("post_date".equals(fieldName)) {
      instance.postDate = ENT_CORE_API_ENTDATETIMECONVERTER.parse(jsonParser);
    }
    else if ("image".equals(fieldName)) {
      instance.image = jsonParser.getValueAsString(null);
    }
    else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
    else if ("section_id".equals(fieldName)) {
      instance.sectionId = (byte) jsonParser.getValueAsInt();
    }
    else if ("site_id".equals(fieldName)) {
      instance.siteId = (byte) jsonParser.getValueAsInt();
    }
    else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(FeedItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The short cast writes the signed byte value, so a classification that prepare replaced with
    // -1 is written as -1, not as the value that was read.
    jsonGenerator.writeNumberField("content_classification", (short) object.contentClassification);
    jsonGenerator.writeNumberField("content_id", object.getId());
    ENT_CORE_API_ENTDATETIMECONVERTER.serialize(object.getDate(), "post_date", true, jsonGenerator);
    if (object.image != null) {
      jsonGenerator.writeStringField("image", object.image);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    // getSectionId returns the same byte field that parse filled.
    jsonGenerator.writeNumberField("section_id", (short) object.getSectionId());
    jsonGenerator.writeNumberField("site_id", (short) object.siteId);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
