package ent.feature.evdano.api;

import d9.b_2;
import d9.c_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tb.d_2;
import tb.f_2;
import tb.h_2;

public final class ShowTitlesResponseData$$JsonObjectMapper extends b_2<ShowTitlesResponseData> {
  private static final b_2<ShowTitleData> SHOW_TITLE_DATA__JSONOBJECTMAPPER = c_2.e(ShowTitleData.class);
  @Override
  public ShowTitlesResponseData parse(f_2 xmlParser) throws IOException {
    ShowTitlesResponseData instance = new ShowTitlesResponseData();
    if (xmlParser.M() == null) {
      xmlParser.D0();
    }
    // Any value other than an object start yields null, not an empty response, so callers must
    // check for null.
    if (xmlParser.M() != h_2.START_OBJECT) {
      xmlParser.F0();
      return null;
    }
    while (xmlParser.D0() != h_2.END_OBJECT) {
      String fieldName = xmlParser.H();
      xmlParser.D0();
      parseField(instance, fieldName, xmlParser);
      xmlParser.F0();
    }
    return instance;
  }

  @Override
  public void parseField(ShowTitlesResponseData instance, String fieldName, f_2 xmlParser) throws IOException {
    // Unknown field names are ignored, and a repeated name keeps the last value read.
    if ("data".equals(fieldName)) {
      if (xmlParser.M() == h_2.START_ARRAY) {
        ArrayList<ShowTitleData> collection1 = new ArrayList<ShowTitleData>();
        while (xmlParser.D0() != h_2.END_ARRAY) {
          ShowTitleData mapped1 = SHOW_TITLE_DATA__JSONOBJECTMAPPER.parse(xmlParser);
          collection1.add(mapped1);
        }
        instance.data = collection1;
      } else {
        instance.data = null;
      }
    } else if ("status".equals(fieldName)) {
      instance.status = xmlParser.y0(null);
    }
  }

  @Override
  public void serialize(ShowTitlesResponseData object, d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.S();
    }

    List<ShowTitleData> lslocaldata = object.getData();
    if (lslocaldata != null) {
      jsonGenerator.m("data");
      jsonGenerator.R();

      for (ShowTitleData lslocaldataElement : lslocaldata) {
        // Null entries are skipped on write, so a list read with null items comes back shorter.
        if (lslocaldataElement != null) {
          SHOW_TITLE_DATA__JSONOBJECTMAPPER.serialize(lslocaldataElement, jsonGenerator, true);
        }
      }

      jsonGenerator.j();
    }
    // Null fields are left out of the output, so absent and null read back the same.
    if (object.getStatus() != null) {
      jsonGenerator.X("status", object.getStatus());
    }
    if (writeStartAndEnd) {
      jsonGenerator.k();
    }
  }
}
