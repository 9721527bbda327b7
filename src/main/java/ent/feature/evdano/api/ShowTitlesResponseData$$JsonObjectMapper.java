/*
 * Converts a JSON object with a "data" array of show titles and a "status" string into
 * ShowTitlesResponseData and back, using the LoganSquare mapper for ShowTitleData on each array
 * element. parse walks the object's fields and hands each value to parseField; serialize writes
 * only the fields that are non-null.
 */
package ent.feature.evdano.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ShowTitlesResponseData$$JsonObjectMapper extends JsonMapper<ShowTitlesResponseData> {
  private static final JsonMapper<ShowTitleData> SHOW_TITLE_DATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShowTitleData.class);
  @Override
  public ShowTitlesResponseData parse(JsonParser xmlParser) throws IOException {
    ShowTitlesResponseData instance = new ShowTitlesResponseData();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // inside a larger document is left where it is.
    if (xmlParser.getCurrentToken() == null) {
      xmlParser.nextToken();
    }
    // Any value that is not an object, including a JSON null, is skipped and yields null rather
    // than an empty instance.
    if (xmlParser.getCurrentToken() != JsonToken.START_OBJECT) {
      xmlParser.skipChildren();
      return null;
    }
    while (xmlParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = xmlParser.getCurrentName();
      xmlParser.nextToken();
      parseField(instance, fieldName, xmlParser);
      // Skips the rest of an unrecognized object or array value so the loop resumes at the next
      // field name; after a parsed array the token is already END_ARRAY and nothing is skipped.
      xmlParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShowTitlesResponseData instance, String fieldName, JsonParser xmlParser) throws IOException {
    if ("data".equals(fieldName)) {
      if (xmlParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ShowTitleData> collection1 = new ArrayList<ShowTitleData>();
        while (xmlParser.nextToken() != JsonToken.END_ARRAY) {
          ShowTitleData mapped1 = SHOW_TITLE_DATA__JSONOBJECTMAPPER.parse(xmlParser);
          collection1.add(mapped1);
        }
        instance.data = collection1;
      } else {
        instance.data = null;
      }
    } else if ("status".equals(fieldName)) {
      instance.status = xmlParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ShowTitlesResponseData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<ShowTitleData> lslocaldata = object.getData();
    if (lslocaldata != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();

      for (ShowTitleData lslocaldataElement : lslocaldata) {
        if (lslocaldataElement != null) {
          SHOW_TITLE_DATA__JSONOBJECTMAPPER.serialize(lslocaldataElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.getStatus() != null) {
      jsonGenerator.writeStringField("status", object.getStatus());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
