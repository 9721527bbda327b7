/*
 * Maps GalleryDetailsData to and from JSON. parse reads each key into the matching public field,
 * converting the two dates through converter instances held statically. It then calls
 * computeDerived, so styledTitle and slug exist before the object is returned. serialize writes
 * the same keys: null strings are skipped, the numeric id and show_id are always written, and both
 * dates go to the converters together with their key names. The JSON key "url" maps to the
 * sourceUrl field.
 */
package ent.feature.dallavio.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GalleryDetailsData$$JsonObjectMapper extends JsonMapper<GalleryDetailsData> {
  /**
   * Each converter is created once and reused for every parse and serialize call.
   */
  protected static final PublishDateConverter ENT_FEATURE_DALLAVIO_API_PUBLISHDATECONVERTER = new PublishDateConverter();

  protected static final ent.core.api.DateTimeConverter ENT_CORE_API_ENTDATETIMECONVERTER = new ent.core.api.DateTimeConverter();

  @Override
  public GalleryDetailsData parse(JsonParser jsonParser) throws IOException {
    GalleryDetailsData instance = new GalleryDetailsData();
    // A fresh parser is advanced onto its first token. A nested call that already sits on
    // START_OBJECT is left unchanged.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips object or array values under keys not handled by parseField, so the loop stays on
      // field-name boundaries.
      jsonParser.skipChildren();
    }
    // computeDerived runs after the loop because title and url may arrive in any order.
    instance.computeDerived();
    return instance;
  }

  @Override
  public void parseField(GalleryDetailsData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("author".equals(fieldName)) {
      // getValueAsString(null) gives text for string and other scalar values (a number 5 becomes
      // "5"). It returns null for JSON null, objects and arrays.
      instance.author = jsonParser.getValueAsString((null));
      return;
    } 
    if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString((null));
      return;
    } 
    if ("caption".equals(fieldName)) {
      instance.caption = jsonParser.getValueAsString((null));
      return;
    } 
    if ("publish_date".equals(fieldName)) {
      instance.publishDate = ENT_FEATURE_DALLAVIO_API_PUBLISHDATECONVERTER.parse(jsonParser);
      return;
    } 
    if ("update_timestamp".equals(fieldName)) {
      instance.updateTimestamp = ENT_CORE_API_ENTDATETIMECONVERTER.parse(jsonParser);
      return;
    } 
    if ("ga_author".equals(fieldName)) {
      instance.gaAuthor = jsonParser.getValueAsString((null));
      return;
    } 
    if ("id".equals(fieldName)) {
      // getValueAsLong converts numeric text, so "42" becomes 42. A JSON null or non-numeric value
      // gives 0.
      instance.id = jsonParser.getValueAsLong();
      return;
    } 
    if ("keywords".equals(fieldName)) {
      instance.keywords = jsonParser.getValueAsString((null));
      return;
    } 
    // The key "url" fills sourceUrl, not the value returned by getUrl().
    if ("url".equals(fieldName)) {
      instance.sourceUrl = jsonParser.getValueAsString((null));
      return;
    } 
    if ("section".equals(fieldName)) {
      instance.section = jsonParser.getValueAsString((null));
      return;
    } 
    if ("show_id".equals(fieldName)) {
      // As with id, a missing or non-numeric show_id leaves or sets 0.
      instance.showId = jsonParser.getValueAsInt();
      return;
    } 
    if ("show_name".equals(fieldName)) {
      instance.showName = jsonParser.getValueAsString((null));
      return;
    } 
    if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString((null));
      return;
    } 
    if ("subsection".equals(fieldName)) {
      instance.subsection = jsonParser.getValueAsString((null));
      return;
    } 
    if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString((null));
      return;
    } 
  }

  @Override
  public void serialize(GalleryDetailsData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAuthor() != null) {
      jsonGenerator.writeStringField("author", object.getAuthor());
    }
    if (object.getDescription() != null) {
      jsonGenerator.writeStringField("description", object.getDescription());
    }
    // caption and title are read straight from the fields, while the other strings go through
    // getters.
    if (object.caption != null) {
      jsonGenerator.writeStringField("caption", object.caption);
    }
    // The true argument tells the converter to write the field name itself, and the converter also
    // receives null dates.
    ENT_FEATURE_DALLAVIO_API_PUBLISHDATECONVERTER.serialize(object.getPublishDate(), "publish_date", true, jsonGenerator);
    ENT_CORE_API_ENTDATETIMECONVERTER.serialize(object.getUpdateTimestamp(), "update_timestamp", true, jsonGenerator);
    if (object.getGaAuthor() != null) {
      jsonGenerator.writeStringField("ga_author", object.getGaAuthor());
    }
    // id and show_id are primitives, so they are always written, including 0.
    jsonGenerator.writeNumberField("id", object.getId());
    if (object.getKeywords() != null) {
      jsonGenerator.writeStringField("keywords", object.getKeywords());
    }
    // getArticleUrl returns sourceUrl, which is written back under "url" so the value survives a
    // parse and serialize cycle.
    if (object.getArticleUrl() != null) {
      jsonGenerator.writeStringField("url", object.getArticleUrl());
    }
    // getSection and getSubsection may derive a value from sourceUrl and store it in the object.
    // Serializing can therefore emit a section absent from the input, and a "Lifestyle" section is
    // written as the derived name.
    if (object.getSection() != null) {
      jsonGenerator.writeStringField("section", object.getSection());
    }
    jsonGenerator.writeNumberField("show_id", object.getShowId());
    if (object.getShowName() != null) {
      jsonGenerator.writeStringField("show_name", object.getShowName());
    }
    if (object.getStatus() != null) {
      jsonGenerator.writeStringField("status", object.getStatus());
    }
    if (object.getSubsection() != null) {
      jsonGenerator.writeStringField("subsection", object.getSubsection());
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
