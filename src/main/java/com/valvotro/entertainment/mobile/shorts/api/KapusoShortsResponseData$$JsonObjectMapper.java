package com.valvotro.entertainment.mobile.shorts.api;

import d9.b_2;
import d9.c_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tb.d_2;
import tb.f_2;
import tb.h_2;

/**
 * Reads and writes KapusoShortsResponseData; the JSON key "data" maps to items, and keys not named
 * below are ignored.
 */
public final class KapusoShortsResponseData$$JsonObjectMapper extends b_2<KapusoShortsResponseData> {

  private static final b_2<KapusoShortsData> SHORTS_DATA_MAPPER = c_2.e(KapusoShortsData.class);

  @Override
  public KapusoShortsResponseData parse(f_2 jsonParser) throws IOException {
    KapusoShortsResponseData createdObject = new KapusoShortsResponseData();
    if (jsonParser.M() == null)
      jsonParser.D0();
    // A response body that is not a JSON object yields null, so callers must check the parsed
    // result.
    if (jsonParser.M() != h_2.START_OBJECT) {
      jsonParser.F0();
      return null;
    }
    while (jsonParser.D0() != h_2.END_OBJECT) {
      String fieldName = jsonParser.H();
      jsonParser.D0();
      parseField(createdObject, fieldName, jsonParser);
      jsonParser.F0();
    }
    return createdObject;
  }

  @Override
  public void parseField(KapusoShortsResponseData object, String fieldName, f_2 jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A "data" value that is not an array leaves items null, not empty; elements keep their
      // array order.
      if (jsonParser.M() == h_2.START_ARRAY) {
        ArrayList<KapusoShortsData> collection1 = new ArrayList<KapusoShortsData>();
        while (jsonParser.D0() != h_2.END_ARRAY) {
          collection1.add(SHORTS_DATA_MAPPER.parse(jsonParser));
        }
        object.items = collection1;
      }else
        object.items = null;
    }else if ("status".equals(fieldName)) {
      object.status = jsonParser.y0(null);
    }
  }

  @Override
  public void serialize(KapusoShortsResponseData object, d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.S();
    }
    List<KapusoShortsData> lslocaldata = object.getData();
    // A null list leaves out "data" and an empty one writes []; null entries are skipped.
    if (lslocaldata != null) {
      jsonGenerator.m("data");
      jsonGenerator.R();
    
      for (KapusoShortsData ls : lslocaldata) {
        if (ls != null) {
          SHORTS_DATA_MAPPER.serialize(ls, jsonGenerator, true);
        }
      }
      jsonGenerator.j();
    }
    if (object.getStatus() != null) {
      jsonGenerator.X("status", object.getStatus());
    }
    if (writeStartAndEnd) {
      jsonGenerator.k();
    }
  }
}
