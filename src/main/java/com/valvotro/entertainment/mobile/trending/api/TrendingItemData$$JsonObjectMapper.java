/*
 * Converts TrendingItemData to and from JSON with a streaming Jackson parser and generator. parse
 * walks one object and hands each value to parseField, and serialize writes the same eight keys
 * back. JSON "section_id" maps to sectionId, and the other keys match the field names.
 */
package com.valvotro.entertainment.mobile.trending.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TrendingItemData$$JsonObjectMapper extends JsonMapper<TrendingItemData> {

  @Override
  public TrendingItemData parse(JsonParser jp) throws IOException {
    TrendingItemData instance = new TrendingItemData();
    // A fresh parser has no current token, so it is advanced once before the check.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A value that is not an object gives null instead of an item; skipChildren moves past an
    // array so the caller's parser stays aligned.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    // nextToken moves from the key to its value, and skipChildren then passes over any object or
    // array value that parseField does not read.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TrendingItemData instance, String fieldName, JsonParser jp) throws IOException {
    // Keys not listed here are ignored, so their fields keep their defaults (0 or null).
    if ("id".equals(fieldName)) {
      instance.id = jp.getValueAsLong();
    } else if ("title".equals(fieldName)) {
      instance.title = jp.getValueAsString();
    } else if ("url".equals(fieldName)) {
      instance.url = jp.getValueAsString();
    } else if ("type".equals(fieldName)) {
      instance.type = jp.getValueAsString();
    } else if ("thumbnail".equals(fieldName)) {
      instance.thumbnail = jp.getValueAsString();
    } else if ("section".equals(fieldName)) {
      instance.section = jp.getValueAsString();
    } else if ("section_id".equals(fieldName)) {
      // getValueAsInt turns a numeric string such as "1" into 1 and gives 0 for a value it can't
      // convert, which isHidden treats as hidden.
      instance.sectionId = jp.getValueAsInt();
    } else if ("status".equals(fieldName)) {
      instance.status = jp.getValueAsInt();
    }
  }

  @Override
  public void serialize(TrendingItemData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // id, section_id and status are primitives and always written; each string is written only
    // when non-null, so a null title is left out rather than written as null.
    generator.writeNumberField("id", object.id);
    if (object.title != null) {
      generator.writeStringField("title", object.title);
    }
    if (object.url != null) {
      generator.writeStringField("url", object.url);
    }
    if (object.type != null) {
      generator.writeStringField("type", object.type);
    }
    if (object.thumbnail != null) {
      generator.writeStringField("thumbnail", object.thumbnail);
    }
    if (object.section != null) {
      generator.writeStringField("section", object.section);
    }
    generator.writeNumberField("section_id", object.sectionId);
    generator.writeNumberField("status", object.status);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
