/*
 * Converts ArticleData to and from JSON using a streaming Jackson parser and generator. The nested
 * cover_info object goes to the CoverInfo mapper, and the two dates go to converters. parse walks
 * the object's keys and hands each value to parseField. Only after every key is read does it call
 * initDerivedFields, so the derived text and image URLs see all values whatever order the keys
 * arrive in. serialize writes the same keys back, but reads several of them through getters, and
 * getSection and getSubsection may fill their fields from the article URL as a side effect.
 */
package ent.feature.dallavio.api;

import java.io.IOException;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import ent.core.api.DateTimeConverter;

public final class ArticleData$$JsonObjectMapper extends JsonMapper<ArticleData> {
  protected static final PublishDateConverter PUBLISH_DATE_CONVERTER = new PublishDateConverter();
  protected static final DateTimeConverter DATE_TIME_CONVERTER = new DateTimeConverter();
  private static final JsonMapper<CoverInfo> COVER_INFO_MAPPER = LoganSquare.mapperFor(CoverInfo.class);

  @Override
  public ArticleData parse(JsonParser parser) throws IOException {
    ArticleData object = new ArticleData();
    // A parser that has not been advanced yet has no current token, so it is first moved onto the
    // first token before the object check.
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // Any value other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty ArticleData.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      // Moves from the field name onto its value, so parseField reads the value token.
      parser.nextToken();
      parseField(object, fieldName, parser);
      // If parseField left a nested object or array unread (an unknown key, or a value read as a
      // scalar), this skips past it so the next step lands on a field name. After a scalar it has
      // no effect.
      parser.skipChildren();
    }
    object.initDerivedFields();
    return object;
  }

  @Override
  public void parseField(ArticleData object, String fieldName, JsonParser parser) throws IOException {
    // Keys that match no branch are ignored. getValueAsString(null) gives null when the value is
    // JSON null or not a scalar.
    if ("author".equals(fieldName)) {
      object.author = parser.getValueAsString(null);
    } else if ("body".equals(fieldName)) {
      object.body = parser.getValueAsString(null);
    } else if ("caption".equals(fieldName)) {
      object.caption = parser.getValueAsString(null);
    } else if ("cover_info".equals(fieldName)) {
      object.coverInfo = COVER_INFO_MAPPER.parse(parser);
    } else if ("publish_date".equals(fieldName)) {
      object.publishDate = PUBLISH_DATE_CONVERTER.parse(parser);
    } else if ("update_timestamp".equals(fieldName)) {
      object.updateTimestamp = DATE_TIME_CONVERTER.parse(parser);
    } else if ("ga_author".equals(fieldName)) {
      object.gaAuthor = parser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      object.articleId = parser.getValueAsLong();
    } else if ("image".equals(fieldName)) {
      object.image = parser.getValueAsString(null);
    } else if ("keywords".equals(fieldName)) {
      object.keywords = parser.getValueAsString(null);
    } else if ("lead".equals(fieldName)) {
      object.lead = parser.getValueAsString(null);
    } else if ("orientation".equals(fieldName)) {
      // The int is narrowed to a byte, so values outside -128..127 wrap; for example, 200 becomes
      // -56. A non-numeric value reads as 0. The same holds for percentage.
      object.orientation = (byte) parser.getValueAsInt();
    } else if ("url".equals(fieldName)) {
      object.articleUrl = parser.getValueAsString(null);
    } else if ("percentage".equals(fieldName)) {
      object.percentage = (byte) parser.getValueAsInt();
    } else if ("section".equals(fieldName)) {
      object.section = parser.getValueAsString(null);
    } else if ("show_id".equals(fieldName)) {
      object.showId = parser.getValueAsInt();
    } else if ("show_name".equals(fieldName)) {
      object.showName = parser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      object.status = parser.getValueAsString(null);
    } else if ("subsection".equals(fieldName)) {
      object.subsection = parser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      object.title = parser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ArticleData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller has already opened the enclosing object, and only the fields are
    // written into it.
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // Null strings are left out rather than written as JSON null. The numeric fields below are
    // always written, so a zero id still appears as id 0.
    if (object.getAuthor() != null) {
      generator.writeStringField("author", object.getAuthor());
    }
    if (object.body != null) {
      generator.writeStringField("body", object.body);
    }
    if (object.caption != null) {
      generator.writeStringField("caption", object.caption);
    }
    if (object.getCoverInfo() != null) {
      generator.writeFieldName("cover_info");
      COVER_INFO_MAPPER.serialize(object.getCoverInfo(), generator, true);
    }
    // Both dates are passed to their converters unconditionally, together with the key name; how a
    // null date comes out is up to the converter.
    PUBLISH_DATE_CONVERTER.serialize(object.getPublishDate(), "publish_date", true, generator);
    DATE_TIME_CONVERTER.serialize(object.getUpdateTimestamp(), "update_timestamp", true, generator);
    if (object.getGaAuthor() != null) {
      generator.writeStringField("ga_author", object.getGaAuthor());
    }
    generator.writeNumberField("id", object.getId());
    if (object.image != null) {
      generator.writeStringField("image", object.image);
    }
    if (object.getKeywords() != null) {
      generator.writeStringField("keywords", object.getKeywords());
    }
    if (object.lead != null) {
      generator.writeStringField("lead", object.lead);
    }
    // Widening the byte to short keeps its sign, so a wrapped value such as -56 is written as -56,
    // not 200.
    generator.writeNumberField("orientation", (short) object.orientation);
    if (object.getArticleUrl() != null) {
      generator.writeStringField("url", object.getArticleUrl());
    }
    generator.writeNumberField("percentage", (short) object.percentage);
    // getSection replaces a null or "Lifestyle" section with a name derived from articleUrl and
    // stores it, so the written value can differ from the parsed one.
    if (object.getSection() != null) {
      generator.writeStringField("section", object.getSection());
    }
    generator.writeNumberField("show_id", object.getShowId());
    if (object.getShowName() != null) {
      generator.writeStringField("show_name", object.getShowName());
    }
    if (object.getStatus() != null) {
      generator.writeStringField("status", object.getStatus());
    }
    if (object.getSubsection() != null) {
      generator.writeStringField("subsection", object.getSubsection());
    }
    if (object.title != null) {
      generator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
