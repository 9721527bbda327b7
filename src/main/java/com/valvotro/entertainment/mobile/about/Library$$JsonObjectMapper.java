/*
 * Reads and writes `Library` JSON using Jackson's streaming parser and generator. `parse` walks
 * the fields of one object and hands each one to `parseField`. The `developers` and `licenses`
 * arrays are delegated to the nested type mappers. `prepare` runs before the object is returned.
 * `serialize` writes only non-null fields, in a fixed order.
 */
package com.valvotro.entertainment.mobile.about;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class Library$$JsonObjectMapper extends JsonMapper<Library> {

  /**
   * Looked up once when the class loads and shared by every parse and serialize call for nested
   * developers and licenses.
   */
  private static final JsonMapper<Library.Developer> COM_VALVOTRO_ENTERTAINMENT_MOBILE_ABOUT_LIBRARY_DEVELOPER__JSONOBJECTMAPPER = LoganSquare.mapperFor(Library.Developer.class);
  private static final JsonMapper<Library.License> COM_VALVOTRO_ENTERTAINMENT_MOBILE_ABOUT_LIBRARY_LICENSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Library.License.class);

  @Override
  public Library parse(JsonParser jsonParser) throws IOException {
    Library instance = new Library();
    // A fresh parser has no current token yet, so it is advanced once; when called for an array
    // element, the parser already sits on the element's start.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, is skipped whole and yields null instead of a
    // `Library`.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves to its value and lets `parseField` consume it; unknown
    // names are ignored.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that `parseField` did not read; after a parsed array the
      // parser sits on END_ARRAY, so nothing is skipped.
      jsonParser.skipChildren();
    }
    // Fills the derived id, title and license text, so every parsed `Library` is ready to display,
    // whether it came from the bundled asset or the cache.
    instance.prepare();
    return instance;
  }

  @Override
  public void parseField(Library instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("copyright".equals(fieldName)) {
      instance.setCopyright(jsonParser.getValueAsString(null));
    } else if ("developers".equals(fieldName)) {
      // A value that is not an array, including null, leaves `developers` null, not empty.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        List<Library.Developer> list = new ArrayList<Library.Developer>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          // The nested mapper returns null for a non-object element, so the list can hold nulls;
          // `serialize` skips them.
          Library.Developer mappedObject = COM_VALVOTRO_ENTERTAINMENT_MOBILE_ABOUT_LIBRARY_DEVELOPER__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(mappedObject);
        }
        instance.developers = list.toArray(new Library.Developer[list.size()]);
      } else {
        instance.developers = null;
      }
    } else if ("displayName".equals(fieldName)) {
      instance.displayName = jsonParser.getValueAsString(null);
    } else if ("githubUrl".equals(fieldName)) {
      instance.githubUrl = jsonParser.getValueAsString(null);
    } else if ("group".equals(fieldName)) {
      // The JSON key "group" maps to `groupId`, and `serialize` writes it back under the same key.
      instance.groupId = jsonParser.getValueAsString(null);
    } else if ("licenses".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        List<Library.License> list = new ArrayList<Library.License>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          Library.License mappedObject = COM_VALVOTRO_ENTERTAINMENT_MOBILE_ABOUT_LIBRARY_LICENSE__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(mappedObject);
        }
        instance.licenses = list.toArray(new Library.License[list.size()]);
      } else {
        instance.licenses = null;
      }
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    } else if ("year".equals(fieldName)) {
      instance.year = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Library object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With `writeStartAndEnd` false, only the fields are written, for a caller that opened the
    // object itself.
    if (writeStartAndEnd) { jsonGenerator.writeStartObject(); }

    if (object.copyright != null) { jsonGenerator.writeStringField("copyright", object.copyright); }
    Library.Developer[] lclass = object.developers;
    if (lclass != null) {
      jsonGenerator.writeFieldName("developers");
      jsonGenerator.writeStartArray();
      for (Library.Developer _item : lclass) {
        if (_item != null) {
          COM_VALVOTRO_ENTERTAINMENT_MOBILE_ABOUT_LIBRARY_DEVELOPER__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.displayName != null) { jsonGenerator.writeStringField("displayName", object.displayName); }

    // Reads the URL through the getter, while the other fields are read directly; both give the
    // same value.
    if (object.getGithubUrl() != null) { jsonGenerator.writeStringField("githubUrl", object.getGithubUrl()); }

    if (object.groupId != null) { jsonGenerator.writeStringField("group", object.groupId); }
    Library.License[] lclass1 = object.licenses;
    if (lclass1 != null) {
      jsonGenerator.writeFieldName("licenses");
      jsonGenerator.writeStartArray();
      for (Library.License _item : lclass1) {
        if (_item != null) {
          COM_VALVOTRO_ENTERTAINMENT_MOBILE_ABOUT_LIBRARY_LICENSE__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.name != null) { jsonGenerator.writeStringField("name", object.name); }

    if (object.url != null) { jsonGenerator.writeStringField("url", object.url); }

    if (object.version != null) { jsonGenerator.writeStringField("version", object.version); }

    if (object.year != null) { jsonGenerator.writeStringField("year", object.year); }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
