/*
 * Maps ArtistPhotoData to and from JSON with LoganSquare. parse walks one JSON object token by
 * token and hands each value to parseField, and serialize writes the four fields back under the
 * same snake_case keys. parse and parseField share the parser's position, so parseField must read
 * only the current value token.
 */
package ent.feature.music.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ArtistPhotoData$$JsonObjectMapper extends JsonMapper<ArtistPhotoData> {
  @Override
  public ArtistPhotoData parse(JsonParser jp) throws IOException {
    ArtistPhotoData object = new ArtistPhotoData();
    // A parser fresh from its source has no current token yet, so it is advanced once; a parser
    // already placed on a value by an enclosing mapper is left where it is.
    if (jp.getCurrentToken() == null){
      jp.nextToken();
    }
    // Any value other than an object, such as JSON null or an array, is skipped whole and gives
    // null rather than an empty instance.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      // Skips whatever parseField left unread, such as an unknown field holding an object, so the
      // next step lands on a field name.
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(ArtistPhotoData object, String fieldName, JsonParser jp) throws IOException {
    if ("image".equals(fieldName)) {
      object.image = jp.getValueAsString(null);
    } else if ("image_orientation".equals(fieldName)) {
      // The value is narrowed to byte, so anything outside -128..127 wraps; for example, 300
      // becomes 44.
      object.imageOrientation = (byte) jp.getValueAsInt();
    } else if ("percentage".equals(fieldName)) {
      object.percentage = (byte) jp.getValueAsInt();
    } else if ("background_position".equals(fieldName)) {
      object.backgroundPosition = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ArtistPhotoData object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.image != null) {
      jgen.writeStringField("image", object.image);
    }
    // Byte fields are always written, as 0 when never set.
    jgen.writeNumberField("image_orientation", object.imageOrientation);
    jgen.writeNumberField("percentage", object.percentage);
    if (object.backgroundPosition != null) {
      jgen.writeStringField("background_position", object.backgroundPosition);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
