/*
 * Reads the home trending feed into a TrendingHomeData with a streaming Jackson parser, appending
 * to the lists that the data class already creates. parse walks the top object, and parseField
 * hands "defaults" and "overrides" to parseItems. parseItems reads each element of an "items"
 * array through parseItem. Unknown keys and values of an unexpected type are skipped, not
 * rejected.
 */
package com.valvotro.entertainment.mobile.trending.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Reads {"defaults": {"items": [...]}, "overrides": {"items": [...]}}; each item has id, title,
 * url, image and active.
 */
public final class TrendingHomeData$$JsonObjectMapper extends JsonMapper<TrendingHomeData> {

  @Override
  public TrendingHomeData parse(JsonParser jp) throws IOException {
    TrendingHomeData instance = new TrendingHomeData();
    // On a fresh parser no token has been read yet, so one step is needed to reach the first
    // token.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A top value that is not an object (array, scalar, null) yields null; skipChildren steps over
    // a whole array so the parser stays past it.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME and nextToken moves onto its value. After parseField,
    // skipChildren skips a nested value that was left unread, and does nothing on a scalar or on
    // the END token that parseItems stops at.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TrendingHomeData instance, String fieldName, JsonParser jp) throws IOException {
    if ("defaults".equals(fieldName)) {
      // Items are appended, so a key that appears twice adds the second list after the first
      // instead of replacing it.
      parseItems(instance.defaults, jp);
    } else if ("overrides".equals(fieldName)) {
      parseItems(instance.overrides, jp);
    }
  }

  private static void parseItems(TrendingHomeData.Items items, JsonParser jp) throws IOException {
    // A non-object value such as null adds no items; the caller's skipChildren then steps over it
    // if it is an array.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      return;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      // Only an array under "items" is read; each nextToken lands on an element's START_OBJECT,
      // which parseItem expects to be current.
      if ("items".equals(fieldName) && jp.getCurrentToken() == JsonToken.START_ARRAY) {
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          items.items.add(parseItem(jp));
        }
      }
      // Steps over any other nested value in this object, e.g. an "items" given as an object.
      jp.skipChildren();
    }
  }

  /**
   * Keys missing from an item keep the field defaults: id 0, active false, strings null.
   */
  private static TrendingHomeItemData parseItem(JsonParser jp) throws IOException {
    TrendingHomeItemData item = new TrendingHomeItemData();
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      if ("id".equals(fieldName)) {
        item.id = jp.getValueAsLong();
      } else if ("title".equals(fieldName)) {
        item.title = jp.getValueAsString();
      } else if ("url".equals(fieldName)) {
        item.url = jp.getValueAsString();
      } else if ("image".equals(fieldName)) {
        item.image = jp.getValueAsString();
      } else if ("active".equals(fieldName)) {
        item.active = jp.getValueAsBoolean();
      }
      jp.skipChildren();
    }
    return item;
  }

  @Override
  public void serialize(TrendingHomeData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    // The mapper only reads, so any call to serialize throws.
    throw new UnsupportedOperationException("the trending feed is only read");
  }
}
