/*
 * Converts the contest QR code type to and from JSON with LoganSquare. parseField maps JSON keys
 * onto differently named fields: id to codeId, value to codeValue and the hearts key to hearts.
 * serialize writes the same keys back. Start and end times go through one shared DateTimeConverter
 * in both directions.
 */
package ent.feature.promos.api.scan;

import com.bluelinelabs.logansquare.JsonMapper;

import ent.core.api.DateTimeConverter;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class QrCodeData$$JsonObjectMapper extends JsonMapper<QrCodeData> {
  /**
   * One converter instance serves every parse and serialize call of this mapper.
   */
  protected static final DateTimeConverter DATE_CONVERTER = new DateTimeConverter();

  @Override
  public QrCodeData parse(JsonParser jp) throws IOException {
    QrCodeData instance = new QrCodeData();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A non-object value, JSON null included, is skipped and gives null.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(QrCodeData instance, String fieldName, JsonParser jp) throws IOException {
    if ("id".equals(fieldName)) {
      // Null or non-numeric ids end as 0, as getValueAsInt does not throw on them.
      instance.codeId = jp.getValueAsInt();
    } else if ("code".equals(fieldName)) {
      instance.code = jp.getValueAsString(null);
    } else if ("value".equals(fieldName)) {
      instance.codeValue = jp.getValueAsInt();
    } else if ("kapuso_hearts".equals(fieldName)) {
      instance.hearts = jp.getValueAsInt();
    } else if ("coupon_url".equals(fieldName)) {
      instance.couponUrl = jp.getValueAsString(null);
    } else if ("start_time".equals(fieldName)) {
      // The converter reads the current token, which is the time value itself, since the parser
      // has already moved past the field name.
      instance.startTime = DATE_CONVERTER.parse(jp);
    } else if ("end_time".equals(fieldName)) {
      instance.endTime = DATE_CONVERTER.parse(jp);
    }
  }

  @Override
  public void serialize(QrCodeData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // Numbers are always written, 0 included, while null strings and null times are left out, so a
    // parsed-back copy keeps them null.
    generator.writeNumberField("id", object.getCodeId());
    if (object.getCode() != null) {
      generator.writeStringField("code", object.getCode());
    }
    generator.writeNumberField("value", object.getCodeValue());
    generator.writeNumberField("kapuso_hearts", object.getHearts());
    if (object.getCouponUrl() != null) {
      generator.writeStringField("coupon_url", object.getCouponUrl());
    }
    if (object.getStartTime() != null) {
      DATE_CONVERTER.serialize(object.getStartTime(), "start_time", true, generator);
    }
    if (object.getEndTime() != null) {
      DATE_CONVERTER.serialize(object.getEndTime(), "end_time", true, generator);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
