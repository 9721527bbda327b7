/*
 * Maps one listing item between JSON and DallaVioItemData, passing the nested photo to the
 * PhotoData mapper. parse reads every key through parseField and then calls prepareDisplayFields.
 * That method needs classification, status, is_mobile, url and photo all set, so it waits until
 * every key has been read, whatever order they arrive in. serialize writes the values back,
 * several through the item's getters.
 */
package ent.feature.dallavio.api;

import java.io.IOException;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import ent.core.api.DateTimeConverter;

/**
 * Parses one entry of the "data" array in DallaVioPageData JSON.
 */
public final class DallaVioItemData$$JsonObjectMapper extends JsonMapper<DallaVioItemData> {
  protected static final DateTimeConverter DATE_TIME_CONVERTER = new DateTimeConverter();
  private static final JsonMapper<PhotoData> PHOTO_DATA_MAPPER = LoganSquare.mapperFor(PhotoData.class);

  @Override
  public DallaVioItemData parse(JsonParser parser) throws IOException {
    DallaVioItemData object = new DallaVioItemData();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(object, fieldName, parser);
      parser.skipChildren();
    }
    object.prepareDisplayFields();
    return object;
  }

  @Override
  public void parseField(DallaVioItemData object, String fieldName, JsonParser parser) throws IOException {
    if ("classification".equals(fieldName)) {
      object.classification = (byte) parser.getValueAsInt();
    } else if ("publish_timestamp".equals(fieldName)) {
      // Both this and the serialize call are handled by the shared converter, which carries the
      // dates in and out under the publish_timestamp key.
      object.publishTimestamp = DATE_TIME_CONVERTER.parse(parser);
    } else if ("id".equals(fieldName)) {
      // Goes through setId, which only assigns the field.
      object.setId(parser.getValueAsLong());
    } else if ("is_mobile".equals(fieldName)) {
      // A JSON null keeps isMobile null rather than reading as 0. isIncomplete accepts a null
      // isMobile, but rejects any number other than 1.
      object.isMobile = parser.getCurrentToken() != JsonToken.VALUE_NULL ? Byte.valueOf((byte) parser.getValueAsInt()) : null;
    } else if ("url".equals(fieldName)) {
      object.url = parser.getValueAsString(null);
    } else if ("photo".equals(fieldName)) {
      // A photo value that is not an object leaves photo null.
      object.photo = PHOTO_DATA_MAPPER.parse(parser);
    } else if ("show_id".equals(fieldName)) {
      object.showId = parser.getValueAsInt();
    } else if ("status".equals(fieldName)) {
      object.status = (byte) parser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      object.title = parser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DallaVioItemData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // After parse, getCategoryId returns the classification as adjusted by prepareDisplayFields,
    // so an unknown category is written back as -1.
    generator.writeNumberField("classification", (short) object.getCategoryId());
    DATE_TIME_CONVERTER.serialize(object.getDate(), "publish_timestamp", true, generator);
    generator.writeNumberField("id", object.id);
    // Written only when set, so a null isMobile round-trips as an absent key.
    if (object.isMobile != null) {
      generator.writeNumberField("is_mobile", (short) object.isMobile.byteValue());
    }
    if (object.getPath() != null) {
      generator.writeStringField("url", object.getPath());
    }
    if (object.photo != null) {
      generator.writeFieldName("photo");
      PHOTO_DATA_MAPPER.serialize(object.photo, generator, true);
    }
    generator.writeNumberField("show_id", object.getShowId());
    generator.writeNumberField("status", (short) object.status);
    if (object.title != null) {
      generator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
