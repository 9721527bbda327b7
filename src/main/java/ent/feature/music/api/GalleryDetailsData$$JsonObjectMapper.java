/*
 * Maps gallery detail JSON to GalleryDetailsData. Both date fields go through one shared
 * DateTimeConverter, numbers are read as long or narrowed to byte, and strings are copied as they
 * are. After that, prepare derives the styled title and the image link. serialize reads several
 * values through getters instead of fields, but each of those getters returns its field unchanged,
 * so the keys and values written match what parse reads.
 */
package ent.feature.music.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GalleryDetailsData$$JsonObjectMapper extends JsonMapper<GalleryDetailsData> {
  /**
   * One converter instance serves both date fields, in parse and in serialize alike.
   */
  protected static final ent.core.api.DateTimeConverter ENT_CORE_API_ENTDATETIMECONVERTER = new ent.core.api.DateTimeConverter();

  @Override
  public GalleryDetailsData parse(JsonParser jp) throws IOException {
    GalleryDetailsData object = new GalleryDetailsData();
    if (jp.getCurrentToken() == null){
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      jp.skipChildren();
    }
    // Runs after all fields are set, because the link depends on image and the styled title on
    // title, and those keys may arrive in any order.
    object.prepare();
    return object;
  }

  @Override
  public void parseField(GalleryDetailsData object, String fieldName, JsonParser jp) throws IOException {
    if ("author".equals(fieldName)) {
      object.author = jp.getValueAsString(null);
    } else if ("publish_date".equals(fieldName)) {
      object.publishDate = ENT_CORE_API_ENTDATETIMECONVERTER.parse(jp);
    } else if ("update_timestamp".equals(fieldName)) {
      object.updateTimestamp = ENT_CORE_API_ENTDATETIMECONVERTER.parse(jp);
    } else if ("id".equals(fieldName)) {
      // A value that cannot be converted to a number, such as a string of letters, gives 0.
      object.id = jp.getValueAsLong();
    } else if ("image".equals(fieldName)) {
      object.image = jp.getValueAsString(null);
    } else if ("keywords".equals(fieldName)) {
      object.keywords = jp.getValueAsString(null);
    } else if ("lead".equals(fieldName)) {
      object.lead = jp.getValueAsString(null);
    } else if ("orientation".equals(fieldName)) {
      object.orientation = (byte) jp.getValueAsInt();
    } else if ("url".equals(fieldName)) {
      // The JSON key "url" fills sourceUrl. getUrl does not return it; getUrl derives its value
      // through ContentItemDefaults.
      object.sourceUrl = jp.getValueAsString(null);
    } else if ("percentage".equals(fieldName)) {
      object.percentage = (byte) jp.getValueAsInt();
    } else if ("category_label".equals(fieldName)) {
      object.categoryLabel = jp.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      object.status = jp.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      object.title = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GalleryDetailsData object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.getGaAuthor() != null) {
      // getGaAuthor returns author, so this writes back the value parse stored.
      jgen.writeStringField("author", object.getGaAuthor());
    }
    // The true flag has the converter write the "publish_date" field name along with the value.
    ENT_CORE_API_ENTDATETIMECONVERTER.serialize(object.getPublishDate(), "publish_date", true, jgen);
    ENT_CORE_API_ENTDATETIMECONVERTER.serialize(object.getUpdateTimestamp(), "update_timestamp", true, jgen);
    // id, orientation and percentage are primitives, so they are always written, as 0 when unset.
    jgen.writeNumberField("id", object.getId());
    if (object.image != null) {
      jgen.writeStringField("image", object.image);
    }
    if (object.getKeywords() != null) {
      jgen.writeStringField("keywords", object.getKeywords());
    }
    if (object.lead != null) {
      jgen.writeStringField("lead", object.lead);
    }
    jgen.writeNumberField("orientation", object.orientation);
    if (object.getSourceUrl() != null) {
      jgen.writeStringField("url", object.getSourceUrl());
    }
    jgen.writeNumberField("percentage", object.percentage);
    if (object.getSection() != null) {
      jgen.writeStringField("category_label", object.getSection());
    }
    if (object.getStatus() != null) {
      jgen.writeStringField("status", object.getStatus());
    }
    if (object.title != null) {
      // The raw title is written, not the styled form built by prepare.
      jgen.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
