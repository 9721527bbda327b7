/*
 * Reads and writes the cover_info JSON object for CoverInfo with Jackson's streaming API. The
 * ArticleData mapper calls parse for the nested value and serialize with writeStartAndEnd set to
 * true. Once all keys are read, parse calls prepareEmbed, so the embed URL comes from the final
 * embed_code whatever the key order. The derived embedUrl and fullImageUrl are never written out.
 */
package ent.feature.dallavio.api;

import java.io.IOException;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CoverInfo$$JsonObjectMapper extends JsonMapper<CoverInfo> {
  @Override
  public CoverInfo parse(JsonParser parser) throws IOException {
    CoverInfo object = new CoverInfo();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // A non-object value such as JSON null yields null. The article's coverInfo then stays null,
    // and initDerivedFields skips buildImageUrl.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(object, fieldName, parser);
      // Skips any nested structure an unknown key left unread, keeping the loop on field names.
      parser.skipChildren();
    }

    object.prepareEmbed();

    return object;
  }

  @Override
  public void parseField(CoverInfo object, String fieldName, JsonParser parser) throws IOException {
    if ("cover_type".equals(fieldName)) {
      // Narrowed to byte, so out-of-range ints wrap and non-numeric values read as 0. The same
      // holds for image_orientation, percentage and video_source.
      object.coverType = (byte) parser.getValueAsInt();
    } else if ("video_id".equals(fieldName)) {
      object.videoId = parser.getValueAsString(null);
    } else if ("embed_code".equals(fieldName)) {
      object.embedCode = parser.getValueAsString(null);
    } else if ("image".equals(fieldName)) {
      object.image = parser.getValueAsString(null);
    } else if ("image_orientation".equals(fieldName)) {
      object.imageOrientation = (byte) parser.getValueAsInt();
    } else if ("percentage".equals(fieldName)) {
      object.percentage = (byte) parser.getValueAsInt();
    } else if ("background_position".equals(fieldName)) {
      object.backgroundPosition = parser.getValueAsString(null);
    } else if ("video_source".equals(fieldName)) {
      object.videoSource = (byte) parser.getValueAsInt();
    } else if ("youtube_id".equals(fieldName)) {
      object.youtubeId = parser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CoverInfo object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // The byte fields are always written, widened to short with their sign kept. The string fields
    // are written only when non-null.
    generator.writeNumberField("cover_type", (short) object.getCoverType());
    if (object.getVideoId() != null) {
      generator.writeStringField("video_id", object.getVideoId());
    }
    if (object.embedCode != null) {
      generator.writeStringField("embed_code", object.embedCode);
    }
    if (object.image != null) {
      generator.writeStringField("image", object.image);
    }
    generator.writeNumberField("image_orientation", (short) object.imageOrientation);
    generator.writeNumberField("percentage", (short) object.percentage);
    if (object.backgroundPosition != null) {
      generator.writeStringField("background_position", object.backgroundPosition);
    }
    generator.writeNumberField("video_source", (short) object.getVideoSource());
    if (object.getYoutubeId() != null) {
      generator.writeStringField("youtube_id", object.getYoutubeId());
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
