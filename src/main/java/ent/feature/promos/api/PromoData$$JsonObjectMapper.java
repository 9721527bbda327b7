/*
 * Converts PromoData to and from JSON for LoganSquare. parse walks the object's fields, hands each
 * value to parseField, then derives the display fields. parseField accepts alternative names for
 * several fields and routes dates, the shake duration and the type through the shared converter
 * instances. serialize writes only the raw fields, each under one name, so derived fields such as
 * the image URLs and effective dates are rebuilt on the next parse rather than stored.
 */
package ent.feature.promos.api;

import ent.core.api.DateTimeConverter;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PromoData$$JsonObjectMapper extends com.bluelinelabs.logansquare.JsonMapper<PromoData> {
  /**
   * The converters hold no state and are shared by every parse and serialize call of this mapper.
   */
  protected static final PromoData.DurationConverter ENT_FEATURE_PROMOS_API_PROMODATA_DURATIONCONVERTER = new PromoData.DurationConverter();
  protected static final PromoData.TypeConverter ENT_FEATURE_PROMOS_API_PROMODATA_TYPECONVERTER = new PromoData.TypeConverter();
  protected static final DateTimeConverter ENT_CORE_API_ENTDATETIMECONVERTER = new DateTimeConverter();

  @Override
  public ent.feature.promos.api.PromoData parse(JsonParser jsonParser) throws IOException {
    PromoData instance = new PromoData();
    // Advance once when the parser has not been started, so the object check sees the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as null or an array, is skipped whole and yields null, so
    // deriveDisplayFields never runs on it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the unread remainder of a nested value so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    // Build the display fields once all raw fields are set
    instance.deriveDisplayFields();
    return instance;
  }

  @Override
  public void parseField(PromoData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Two spellings map to one field; if both appear, the later one in the input wins.
    if ("main_image".equals(fieldName) || "image".equals(fieldName)) {
      instance.mainImage = jsonParser.getValueAsString(null);
    } else if ("main_image_orientation".equals(fieldName) || "orientation".equals(fieldName)) {
      // The cast keeps the low eight bits, so 1 stays 1 but 257 also becomes 1; a value Jackson
      // cannot read as a number gives 0.
      instance.mainImageOrientation = (byte) jsonParser.getValueAsInt();
    } else if ("insert_timestamp".equals(fieldName)) {
      // Read through the shared DateTimeConverter, like the other three date fields.
      instance.insertTimestamp = ENT_CORE_API_ENTDATETIMECONVERTER.parse(jsonParser);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("no_end_date".equals(fieldName)) {
      instance.noEndDate = (byte) jsonParser.getValueAsInt();
    } else if ("promo_expiration_flag".equals(fieldName)) {
      instance.promoExpirationFlag = (byte) jsonParser.getValueAsInt();
    } else if ("promo_id".equals(fieldName) || "id".equals(fieldName)) {
      instance.promoId = (int) jsonParser.getValueAsInt();
    } else if ("privacy_policy".equals(fieldName)) {
      instance.privacyPolicy = jsonParser.getValueAsString(null);
    } else if ("date_to_hide".equals(fieldName) || "end_date".equals(fieldName)) {
      instance.dateToHide = ENT_CORE_API_ENTDATETIMECONVERTER.parse(jsonParser);
    } else if ("promo_expiration".equals(fieldName)) {
      instance.promoExpiration = ENT_CORE_API_ENTDATETIMECONVERTER.parse(jsonParser);
    } else if ("mechanics".equals(fieldName)) {
      instance.mechanics = jsonParser.getValueAsString(null);
    } else if ("kapuso_hearts".equals(fieldName)) {
      instance.kapusoHearts = (int) jsonParser.getValueAsInt();
    } else if ("shake_duration".equals(fieldName)) {
      // DurationConverter turns an "HH:mm:ss" string into seconds: "00:01:30" gives 0 + 60 + 30 =
      // 90.
      instance.shakeDuration = ENT_FEATURE_PROMOS_API_PROMODATA_DURATIONCONVERTER.parse(jsonParser);
    } else if ("show_id".equals(fieldName)) {
      instance.showId = (int) jsonParser.getValueAsInt();
    } else if ("date_to_show".equals(fieldName) || "start_date".equals(fieldName)) {
      instance.dateToShow = ENT_CORE_API_ENTDATETIMECONVERTER.parse(jsonParser);
    } else if ("submission_limit".equals(fieldName)) {
      instance.submissionLimit = (int) jsonParser.getValueAsInt();
    } else if ("thumb_image".equals(fieldName)) {
      instance.thumbImage = jsonParser.getValueAsString(null);
    } else if ("thumb_image_orientation".equals(fieldName)) {
      instance.thumbImageOrientation = (byte) jsonParser.getValueAsInt();
    } else if ("promo_name".equals(fieldName) || "title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      // TypeConverter maps the numeric code to a PromoType, giving UNSUPPORTED for a code such as
      // 99 that matches no constant; when the field is absent the default ANSWER_TO_WIN remains.
      instance.type = ENT_FEATURE_PROMOS_API_PROMODATA_TYPECONVERTER.parse(jsonParser);
    } else if ("has_winner".equals(fieldName)) {
      instance.hasWinner = (byte) jsonParser.getValueAsInt();
    }
  }

  /**
   * Each value goes out under its first-listed name only, for example the title as "promo_name"
   * and the dates as "date_to_show" and "date_to_hide".
   */
  @Override
  public void serialize(PromoData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
      if (object.mainImage != null) {
        jsonGenerator.writeStringField("main_image", object.mainImage);
      }
      jsonGenerator.writeNumberField("main_image_orientation", (short)object.mainImageOrientation);
      // The true argument has the converter write the field name before its value.
      ENT_CORE_API_ENTDATETIMECONVERTER.serialize(object.getInsertTimestamp(), "insert_timestamp", true, jsonGenerator);
      if (object.description != null) {
        jsonGenerator.writeStringField("description", object.description);
      }
      jsonGenerator.writeNumberField("no_end_date", (short)object.noEndDate);
      jsonGenerator.writeNumberField("promo_expiration_flag", (short)object.promoExpirationFlag);
      jsonGenerator.writeNumberField("promo_id", object.promoId);
      if (object.getPrivacyPolicy() != null) {
        jsonGenerator.writeStringField("privacy_policy", object.getPrivacyPolicy());
      }
      // The raw dateToHide and promoExpiration are written, not the effective dates, so noEndDate
      // and promoExpirationFlag travel alongside to rebuild them.
      ENT_CORE_API_ENTDATETIMECONVERTER.serialize(object.dateToHide, "date_to_hide", true, jsonGenerator);
      ENT_CORE_API_ENTDATETIMECONVERTER.serialize(object.promoExpiration, "promo_expiration", true, jsonGenerator);
      if (object.getMechanics() != null) {
        jsonGenerator.writeStringField("mechanics", object.getMechanics());
      }
      jsonGenerator.writeNumberField("kapuso_hearts", object.getKapusoHearts());
      // Seconds go back out as "HH:mm:ss": 90 becomes "00:01:30".
      ENT_FEATURE_PROMOS_API_PROMODATA_DURATIONCONVERTER.serialize(object.getShakeDuration(), "shake_duration", true, jsonGenerator);
      jsonGenerator.writeNumberField("show_id", object.getShowId());
      ENT_CORE_API_ENTDATETIMECONVERTER.serialize(object.getDateToShow(), "date_to_show", true, jsonGenerator);
      jsonGenerator.writeNumberField("submission_limit", object.getSubmissionLimit());
      if (object.thumbImage != null) {
        jsonGenerator.writeStringField("thumb_image", object.thumbImage);
      }
      jsonGenerator.writeNumberField("thumb_image_orientation", (short)object.thumbImageOrientation);
      if (object.getTitle() != null) {
        jsonGenerator.writeStringField("promo_name", object.getTitle());
      }
      // The type is written as its numeric code, which parse maps back through TypeConverter.
      ENT_FEATURE_PROMOS_API_PROMODATA_TYPECONVERTER.serialize(object.getType(), "type", true, jsonGenerator);
      jsonGenerator.writeNumberField("has_winner", (short)object.hasWinner);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
