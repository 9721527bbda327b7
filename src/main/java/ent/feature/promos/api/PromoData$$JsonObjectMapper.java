package ent.feature.promos.api;

import ent.core.api.DateTimeConverter;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PromoData$$JsonObjectMapper extends com.bluelinelabs.logansquare.JsonMapper<PromoData> {
  protected static final PromoData.DurationConverter ENT_FEATURE_PROMOS_API_PROMODATA_DURATIONCONVERTER = new PromoData.DurationConverter();
  protected static final PromoData.TypeConverter ENT_FEATURE_PROMOS_API_PROMODATA_TYPECONVERTER = new PromoData.TypeConverter();
  protected static final DateTimeConverter ENT_CORE_API_ENTDATETIMECONVERTER = new DateTimeConverter();

  @Override
  public ent.feature.promos.api.PromoData parse(JsonParser jsonParser) throws IOException {
    PromoData instance = new PromoData();
    if (jsonParser.M() == null) {
      jsonParser.D0();
    }
    // Non-object input returns null before deriveDisplayFields can run.
    if (jsonParser.M() != JsonToken.START_OBJECT) {
      jsonParser.F0();
      return null;
    }
    // Keys may arrive in any order. A repeated key overwrites the earlier value.
    while (jsonParser.D0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.H();
      jsonParser.D0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.F0();
    }
    // Build the display fields once all raw fields are set
    instance.deriveDisplayFields();
    return instance;
  }

  /**
   * Keys not listed here are ignored, and their fields keep their defaults.
   */
  @Override
  public void parseField(PromoData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Several fields accept two key spellings. If both appear, the later one wins. serialize
    // writes only the first spelling.
    if ("main_image".equals(fieldName) || "image".equals(fieldName)) {
      instance.mainImage = jsonParser.y0(null);
    } else if ("main_image_orientation".equals(fieldName) || "orientation".equals(fieldName)) {
      // Numeric flags are narrowed with a byte cast, so only values from -128 to 127 keep their
      // value.
      instance.mainImageOrientation = (byte) jsonParser.d0();
    } else if ("insert_timestamp".equals(fieldName)) {
      instance.insertTimestamp = ENT_CORE_API_ENTDATETIMECONVERTER.b(jsonParser);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.y0(null);
    } else if ("no_end_date".equals(fieldName)) {
      instance.noEndDate = (byte) jsonParser.d0();
    } else if ("promo_expiration_flag".equals(fieldName)) {
      instance.promoExpirationFlag = (byte) jsonParser.d0();
    } else if ("promo_id".equals(fieldName) || "id".equals(fieldName)) {
      instance.promoId = (int) jsonParser.d0();
    } else if ("privacy_policy".equals(fieldName)) {
      instance.privacyPolicy = jsonParser.y0(null);
    } else if ("date_to_hide".equals(fieldName) || "end_date".equals(fieldName)) {
      instance.dateToHide = ENT_CORE_API_ENTDATETIMECONVERTER.b(jsonParser);
    } else if ("promo_expiration".equals(fieldName)) {
      instance.promoExpiration = ENT_CORE_API_ENTDATETIMECONVERTER.b(jsonParser);
    } else if ("mechanics".equals(fieldName)) {
      instance.mechanics = jsonParser.y0(null);
    } else if ("kapuso_hearts".equals(fieldName)) {
      instance.kapusoHearts = (int) jsonParser.d0();
    } else if ("shake_duration".equals(fieldName)) {
      // The server sends "HH:mm:ss", and DurationConverter stores it as seconds.
      instance.shakeDuration = ENT_FEATURE_PROMOS_API_PROMODATA_DURATIONCONVERTER.b(jsonParser);
    } else if ("show_id".equals(fieldName)) {
      instance.showId = (int) jsonParser.d0();
    } else if ("date_to_show".equals(fieldName) || "start_date".equals(fieldName)) {
      instance.dateToShow = ENT_CORE_API_ENTDATETIMECONVERTER.b(jsonParser);
    } else if ("submission_limit".equals(fieldName)) {
      instance.submissionLimit = (int) jsonParser.d0();
    } else if ("thumb_image".equals(fieldName)) {
      instance.thumbImage = jsonParser.y0(null);
    } else if ("thumb_image_orientation".equals(fieldName)) {
      instance.thumbImageOrientation = (byte) jsonParser.d0();
    } else if ("promo_name".equals(fieldName) || "title".equals(fieldName)) {
      instance.title = jsonParser.y0(null);
    } else if ("type".equals(fieldName)) {
      // Unknown codes become UNSUPPORTED. Without a type key, the ANSWER_TO_WIN default stays.
      instance.type = ENT_FEATURE_PROMOS_API_PROMODATA_TYPECONVERTER.b(jsonParser);
    } else if ("has_winner".equals(fieldName)) {
      instance.hasWinner = (byte) jsonParser.d0();
    }
  }

  @Override
  public void serialize(PromoData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.S();
    }
      // Strings are written only when non-null. Primitive fields are always written, so zeros
      // appear in the output.
      if (object.mainImage != null) {
        jsonGenerator.X("main_image", object.mainImage);
      }
      jsonGenerator.Q("main_image_orientation", (short)object.mainImageOrientation);
      ENT_CORE_API_ENTDATETIMECONVERTER.a(object.getInsertTimestamp(), "insert_timestamp", true, jsonGenerator);
      if (object.description != null) {
        jsonGenerator.X("description", object.description);
      }
      jsonGenerator.Q("no_end_date", (short)object.noEndDate);
      jsonGenerator.Q("promo_expiration_flag", (short)object.promoExpirationFlag);
      jsonGenerator.N("promo_id", object.promoId);
      if (object.getPrivacyPolicy() != null) {
        jsonGenerator.X("privacy_policy", object.getPrivacyPolicy());
      }
      ENT_CORE_API_ENTDATETIMECONVERTER.a(object.dateToHide, "date_to_hide", true, jsonGenerator);
      ENT_CORE_API_ENTDATETIMECONVERTER.a(object.promoExpiration, "promo_expiration", true, jsonGenerator);
      if (object.getMechanics() != null) {
        jsonGenerator.X("mechanics", object.getMechanics());
      }
      jsonGenerator.N("kapuso_hearts", object.getKapusoHearts());
      ENT_FEATURE_PROMOS_API_PROMODATA_DURATIONCONVERTER.a(object.getShakeDuration(), "shake_duration", true, jsonGenerator);
      jsonGenerator.N("show_id", object.getShowId());
      ENT_CORE_API_ENTDATETIMECONVERTER.a(object.getDateToShow(), "date_to_show", true, jsonGenerator);
      jsonGenerator.N("submission_limit", object.getSubmissionLimit());
      if (object.thumbImage != null) {
        jsonGenerator.X("thumb_image", object.thumbImage);
      }
      jsonGenerator.Q("thumb_image_orientation", (short)object.thumbImageOrientation);
      if (object.getTitle() != null) {
        // The title goes out under promo_name, not title.
        jsonGenerator.X("promo_name", object.getTitle());
      }
      ENT_FEATURE_PROMOS_API_PROMODATA_TYPECONVERTER.a(object.getType(), "type", true, jsonGenerator);
      jsonGenerator.Q("has_winner", (short)object.hasWinner);
    if (writeStartAndEnd) {
      jsonGenerator.k();
    }
  }
}
