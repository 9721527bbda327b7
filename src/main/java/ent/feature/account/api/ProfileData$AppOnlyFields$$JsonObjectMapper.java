package ent.feature.account.api;

import d9.b_2;

import java.io.IOException;

import tb.d_2;
import tb.f_2;
import tb.h_2;

public final class ProfileData$AppOnlyFields$$JsonObjectMapper extends b_2<ProfileData.AppOnlyFields> {
  @Override
  public ProfileData.AppOnlyFields parse(f_2 jsonParser) throws IOException {
    ProfileData.AppOnlyFields instance = new ProfileData.AppOnlyFields();
    if (jsonParser.M() == null) {
      jsonParser.D0();
    }
    if (jsonParser.M() != h_2.START_OBJECT) {
      jsonParser.F0();
      return null;
    }
    while (jsonParser.D0() != h_2.END_OBJECT) {
      String fieldName = jsonParser.H();
      jsonParser.D0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.F0();
    }
    // Runs after every field has been read, so feedBytes matches feed. If there is no feed key, it
    // runs with feed as null.
    instance.parseFeed();
    return instance;
  }

  @Override
  public void parseField(ProfileData.AppOnlyFields instance, String fieldName, f_2 jsonParser) throws IOException {
    if ("feed".equals(fieldName)) {
      instance.feed = jsonParser.y0(null);
    }
  }

  @Override
  public void serialize(ProfileData.AppOnlyFields object, d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.S();
    }
    // feedBytes is never written, so readers rebuild it from feed.
    if (object.feed != null) {
      jsonGenerator.X("feed", object.feed);
    }
    if (writeStartAndEnd) {
      jsonGenerator.k();
    }
  }
}
