package ent.feature.entertainment.api;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;

public final class ArtistData$$JsonObjectMapper extends com.bluelinelabs.logansquare.JsonMapper<ArtistData> {
  public ArtistData parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    ArtistData instance = new ArtistData();
    if (jsonParser.M() == null) {
      jsonParser.D0();
    }
    // Any value other than an object yields null instead of an ArtistData, so callers must handle
    // a null result.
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
    return instance;
  }

  /**
   * Keys not listed here are ignored. A missing "id" leaves id at 0.
   */
  public void parseField(ArtistData instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.d0();
    }
    else if ("artist".equals(fieldName)) {
      instance.name = jsonParser.y0(null);
    }
    else if ("image".equals(fieldName)) {
      instance.imageUrl = jsonParser.y0(null);
    }
  }

  public void serialize(ArtistData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.S();
    }
    // id is always written, even when it is 0. Null name and imageUrl are omitted, so they parse
    // back as null.
    jsonGenerator.N("id", object.getId());
    if (object.getName() != null) {
      jsonGenerator.X("artist", object.getName());
    }
    if (object.getImageUrl() != null) {
      jsonGenerator.X("image", object.getImageUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.k();
    }
  }
}
