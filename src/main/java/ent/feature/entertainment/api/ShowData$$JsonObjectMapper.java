package ent.feature.entertainment.api;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;

public final class ShowData$$JsonObjectMapper extends com.bluelinelabs.logansquare.JsonMapper<ShowData> {
  public ShowData parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    ShowData instance = new ShowData();
    if (jsonParser.M() == null) {
      jsonParser.D0();
    }
    if (jsonParser.M() != JsonToken.START_OBJECT) {
      jsonParser.F0();
      return null;
    }
    while (jsonParser.D0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.H();
      jsonParser.D0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.F0();
    }
    // Built only after the loop, because image_name and image_orientation can arrive in any order.
    instance.buildImageUrl();
    return instance;
  }

  /**
   * The JSON key "show_title" fills title. Other unlisted keys are ignored.
   */
  public void parseField(ShowData instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.d0();
    }
    else if ("image_name".equals(fieldName)) {
      instance.imageName = jsonParser.y0(null);
    }
    else if ("image_orientation".equals(fieldName)) {
      instance.imageOrientation = jsonParser.d0();
    }
    else if ("show_title".equals(fieldName)) {
      instance.title = jsonParser.y0(null);
    }
    else if ("status".equals(fieldName)) {
      // status is cut to a byte, so values outside -128..127 wrap.
      instance.status = (byte) jsonParser.d0();
    }
  }

  public void serialize(ShowData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.S();
    }
    jsonGenerator.N("id", object.getId());
    if (object.imageName != null) {
      jsonGenerator.X("image_name", object.imageName);
    }
    jsonGenerator.N("image_orientation", object.imageOrientation);
    if (object.getName() != null) {
      jsonGenerator.X("show_title", object.getName());
    }
    // imageUrl is never written. Parsing rebuilds it from image_name and image_orientation.
    jsonGenerator.Q("status", (short) object.status);
    if (writeStartAndEnd) {
      jsonGenerator.k();
    }
  }
}
