/*
 * Maps one music listing item between JSON and MusicItemData. publish_date is read with the item's
 * own PublishDateFormatter, and each parsed object is finished by prepare, which validates it and
 * builds its display fields. serialize writes only the stored fields; the derived title and URLs
 * are not emitted.
 */
package ent.feature.music.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class MusicItemData$$JsonObjectMapper extends JsonMapper<MusicItemData> {
  /**
   * One formatter instance, with its fixed pattern and time zone, serves both parse and serialize.
   */
  protected static final MusicItemData.PublishDateFormatter ENT_FEATURE_MUSIC_API_MUSICITEMDATA_PUBLISHDATECONVERTER = new MusicItemData.PublishDateFormatter();

  @Override
  public MusicItemData parse(JsonParser jp) throws IOException {
    MusicItemData object = new MusicItemData();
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
    // prepare marks bad items invalid instead of dropping them, so the returned object can still
    // be one that isInvalid rejects.
    object.prepare();
    return object;
  }

  @Override
  public void parseField(MusicItemData object, String fieldName, JsonParser jp) throws IOException {
    if ("content_classification".equals(fieldName)) {
      // Narrowed to byte. prepare later resolves this value to a section path, or resets it to -1.
      object.contentClassification = (byte) jp.getValueAsInt();
    } else if ("publish_date".equals(fieldName)) {
      object.publishDate = ENT_FEATURE_MUSIC_API_MUSICITEMDATA_PUBLISHDATECONVERTER.parse(jp);
    } else if ("id".equals(fieldName)) {
      object.id = jp.getValueAsLong();
    } else if ("url".equals(fieldName)) {
      object.url = jp.getValueAsString(null);
    } else if ("category_label".equals(fieldName)) {
      object.categoryLabel = jp.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      // isInvalid compares status with 1, so any other value marks the item invalid, including the
      // 0 left when the key is absent.
      object.status = (byte) jp.getValueAsInt();
    } else if ("image".equals(fieldName)) {
      object.image = jp.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      object.title = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MusicItemData object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    jgen.writeNumberField("content_classification", object.contentClassification);
    // getDate returns publishDate, so the date is written in the same format that parse expects.
    ENT_FEATURE_MUSIC_API_MUSICITEMDATA_PUBLISHDATECONVERTER.serialize(object.getDate(), "publish_date", true, jgen);
    jgen.writeNumberField("id", object.id);
    if (object.url != null) {
      jgen.writeStringField("url", object.url);
    }
    if (object.getSection() != null) {
      jgen.writeStringField("category_label", object.getSection());
    }
    // Primitive fields are always written, as 0 when unset.
    jgen.writeNumberField("status", object.status);
    if (object.image != null) {
      jgen.writeStringField("image", object.image);
    }
    if (object.title != null) {
      jgen.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
