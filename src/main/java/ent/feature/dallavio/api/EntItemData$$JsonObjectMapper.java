/*
 * Converts EntItemData to and from JSON and prepares each parsed item for display. parse walks the
 * object's fields, hands each one to parseField, and then post-processes the item. Items that pass
 * the filter get an HTML-formatted title and, when they have a photo, an image URL. The URL is
 * built from a folder chosen by classification and a size prefix chosen from the photo's
 * dimensions. Items whose classification has no folder are marked with classification -1.
 * serialize writes the stored fields back and never writes the derived title or URL.
 */
package ent.feature.dallavio.api;

import helpers.UrlBuilder;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;

import android.text.Html;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class EntItemData$$JsonObjectMapper extends JsonMapper<EntItemData> {
  protected static final ent.core.api.DateTimeConverter ENT_CORE_API_ENTDATETIMECONVERTER = new ent.core.api.DateTimeConverter();
  private static final JsonMapper<PhotoData> ENT_FEATURE_DALLAVIO_API_PHOTODATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(PhotoData.class);

  @Override
  public EntItemData parse(JsonParser jsonReader) throws IOException {
    EntItemData entItemData = new EntItemData();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one before the object check.
    if (jsonReader.currentToken() == null) {
      jsonReader.nextToken();
    }
    // A value that is not an object, such as a JSON null, is skipped whole and yields null instead
    // of an item.
    if (jsonReader.currentToken() != JsonToken.START_OBJECT) {
      jsonReader.skipChildren();
      return null;
    }
    while (jsonReader.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonReader.currentName();
      jsonReader.nextToken();
      parseField(entItemData, fieldName, jsonReader);
      // Skipping children after each field steps over nested objects or arrays that parseField
      // ignored, so the loop lands on the next field name.
      jsonReader.skipChildren();
    }

    // Additional filters and transformations
    Byte isMobile = entItemData.isMobile;
    // Only items that are mobile (or carry no is_mobile value), have status 1 and are not yet
    // marked -1 get a formatted title and image URL; the others are returned as parsed.
    if ((isMobile == null || isMobile == 1) && entItemData.status == 1 && entItemData.classification != -1)
    {
      entItemData.formattedTitle = Html.fromHtml(entItemData.title);

      byte classification = entItemData.classification;
      String folder;
      switch (classification)
      {
        case 0: folder = "articles/"; break;
        case 1: folder = "gallery/"; break;
        case 2: folder = "videos/images/"; break;
        case 16: folder = "special_pages/"; break;
        default:
          // Any other classification is marked -1 and returned early, without an image URL, so
          // callers can treat -1 as unsupported.
          entItemData.classification = -1;
          return entItemData;
      }

      // Classification 16 uses the profiles folder when the URL starts with "lifestyle", and
      // special_pages otherwise.
      if (classification == 16 && StringUtils.startsWith(entItemData.url, "lifestyle"))
        folder = "profiles/";

      if (entItemData.photo != null && StringUtils.isNotEmpty(entItemData.photo.fileName))
      {
        // A width of 0 together with a height string of "0" selects the original size; otherwise a
        // ratio of 1 selects 1200_675_ and any other ratio 900_675_. For example, a gallery item
        // with ratio 1 gets ".../entertainment/gallery/1200_675_" followed by the file name.
        String size = entItemData.photo.width == 0 && "0".equals(entItemData.photo.height) ? "original/" : entItemData.photo.ratio == 1 ? "1200_675_" : "900_675_";
        entItemData.imageUrl = UrlBuilder.newBuilder("https://media.example/entertainment/", folder, size).append(entItemData.photo.fileName).toString();
      }
    }

    return entItemData;
  }

  @Override
  public void parseField(EntItemData entItemData, String fieldName, JsonParser jsonReader) throws IOException {
    if ("classification".equals(fieldName)) {
      entItemData.classification = (byte) jsonReader.valueAsInt();
    } else if ("publish_timestamp".equals(fieldName)) {
      entItemData.publishTimestamp = ENT_CORE_API_ENTDATETIMECONVERTER.parse(jsonReader);
    } else if ("id".equals(fieldName)) {
      entItemData.entId = jsonReader.valueAsLong();
    } else if ("is_mobile".equals(fieldName)) {
      // An explicit JSON null is stored as null, which the filter in parse treats the same as 1.
      entItemData.isMobile = jsonReader.currentToken() == JsonToken.VALUE_NULL? null : (byte) jsonReader.valueAsInt();
    } else if ("url".equals(fieldName)) {
      entItemData.url = jsonReader.valueAsString();
    } else if ("photo".equals(fieldName)) {
      entItemData.photo = ENT_FEATURE_DALLAVIO_API_PHOTODATA__JSONOBJECTMAPPER.parse(jsonReader);
    } else if ("status".equals(fieldName)) {
      entItemData.status = (byte) jsonReader.valueAsInt();
    } else if ("title".equals(fieldName)) {
      entItemData.title = jsonReader.valueAsString();
    }
  }

  @Override
  public void serialize(EntItemData entItemData, JsonGenerator jsonWriter, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonWriter.writeStartObject();
    }
    // The byte fields are widened to short so that a numeric writeNumberField overload accepts
    // them.
    jsonWriter.writeNumberField("classification", (short)entItemData.classification);

    ENT_CORE_API_ENTDATETIMECONVERTER.serialize(entItemData.publishTimestamp, "publish_timestamp", jsonWriter);
    jsonWriter.writeNumberField("id", entItemData.entId);
    // is_mobile is left out when null, so a round trip keeps the value absent instead of writing
    // 0.
    if (entItemData.isMobile != null) {
      jsonWriter.writeNumberField("is_mobile", (short)entItemData.isMobile.byteValue());
    }
    if (entItemData.url != null) {
      jsonWriter.writeStringField("url", entItemData.url);
    }
    if (entItemData.photo != null) {
      jsonWriter.writeFieldName("photo");
      ENT_FEATURE_DALLAVIO_API_PHOTODATA__JSONOBJECTMAPPER.serialize(entItemData.photo, jsonWriter, true);
    }
    jsonWriter.writeNumberField("status", (short)entItemData.status);
    if (entItemData.title != null) {
      jsonWriter.writeStringField("title", entItemData.title);
    }
    if (writeStartAndEnd) {
      jsonWriter.writeEndObject();
    }
  }
}
