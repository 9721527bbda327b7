/*
 * Parses and writes WebItem JSON with Jackson's streaming API, accepting two names each for
 * mobile, url and thumbnail and converting dates through three shared converters. parse fills the
 * raw fields, then calls initialize once the object is closed, so the link and the full thumbnail
 * URL are derived from complete data. serialize writes the possibly rewritten fields back under
 * one name each and leaves out the transient derived fields.
 */
package com.valvotro.entertainment.mobile.search.api;

import ent.core.api.DateOnlyConverter;
import ent.core.api.DateTimeConverter;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class WebItem$$JsonObjectMapper extends com.bluelinelabs.logansquare.JsonMapper<WebItem> {
    /**
     * Converter instances are created once and shared by every parse and serialize call.
     */
    protected static final WebItem.TimeConverter COM_VALVOTRO_ENTERTAINMENT_MOBILE_SEARCH_API_WEBITEM_TIMECONVERTER = new WebItem.TimeConverter();
    protected static final DateOnlyConverter ENT_CORE_API_ENTDATECONVERTER = new DateOnlyConverter();
    protected static final DateTimeConverter ENT_CORE_API_ENTDATETIMECONVERTER = new DateTimeConverter();

    @Override
    public WebItem parse(JsonParser jsonParser) throws IOException {
        WebItem instance = new WebItem();
        // A fresh parser has no current token, so it is advanced once; a value that is not an
        // object is skipped and gives null, not a WebItem.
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
            // Skips nested arrays or objects that parseField did not consume, keeping the loop on
            // field names.
            jsonParser.skipChildren();
        }
        // Runs only after all fields are read, because it combines several of them, such as date
        // with time and content with classification.
        instance.initialize();
        return instance;
    }

    @Override
    public void parseField(WebItem instance, String fieldName, JsonParser jsonParser)
            throws IOException {
        if ("classification".equals(fieldName)) {
            // Numeric codes are narrowed to bytes; a value of 200 would be stored as -56.
            instance.classification = (byte) jsonParser.getValueAsInt();
        } else if ("published_date".equals(fieldName)) {
            instance.publishedDate = ENT_CORE_API_ENTDATECONVERTER.parse(jsonParser);
        } else if ("publish_timestamp".equals(fieldName)) {
            instance.publishTimestamp = ENT_CORE_API_ENTDATETIMECONVERTER.parse(jsonParser);
        } else if ("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsLong();
        } else if ("mobile".equals(fieldName) || "is_mobile".equals(fieldName)) {
            instance.mobile = (byte) jsonParser.getValueAsInt();
        } else if ("orientation".equals(fieldName)) {
            instance.orientation = (byte) jsonParser.getValueAsInt();
        } else if ("url".equals(fieldName) || "permanent_url".equals(fieldName)) {
            instance.url = jsonParser.getValueAsString(null);
        } else if ("percentage".equals(fieldName)) {
            instance.percentage = (byte) jsonParser.getValueAsInt();
        } else if ("position".equals(fieldName)) {
            instance.position = jsonParser.getValueAsString(null);
        } else if ("content".equals(fieldName)) {
            instance.content = jsonParser.getValueAsString(null);
        } else if ("status".equals(fieldName)) {
            instance.status = (byte) jsonParser.getValueAsInt();
        } else if ("thumbnail".equals(fieldName) || "photo".equals(fieldName)) {
            instance.thumbnail = jsonParser.getValueAsString(null);
        } else if ("time".equals(fieldName)) {
            // Parsed as a UTC time of day by WebItem.TimeConverter.
            instance.time = COM_VALVOTRO_ENTERTAINMENT_MOBILE_SEARCH_API_WEBITEM_TIMECONVERTER.parse(jsonParser);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(WebItem object, JsonGenerator generator, boolean writeStartAndEnd)
            throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        // Bytes are widened to short for writing and keep their sign, so an unset classification
        // of -1 is written as -1.
        generator.writeNumberField("classification", (short) object.getClassification());
        ENT_CORE_API_ENTDATECONVERTER.serialize(object.publishedDate, "published_date", true, generator);
        // Once initialize has combined date and time into publishTimestamp, publishedDate and time
        // may be null here.
        ENT_CORE_API_ENTDATETIMECONVERTER.serialize(object.getPublishTimestamp(), "publish_timestamp", true, generator);
        generator.writeNumberField("id", object.getId());
        generator.writeNumberField("mobile", (short) object.mobile);
        generator.writeNumberField("orientation", (short) object.orientation);
        String lvalue = object.url;
        if (lvalue != null) {
            // Written only under url, so permanent_url input comes back as url.
            generator.writeStringField("url", lvalue);
        }
        generator.writeNumberField("percentage", (short) object.percentage);
        String lvalue1 = object.position;
        if (lvalue1 != null) {
            generator.writeStringField("position", lvalue1);
        }
        String lvalue2 = object.content;
        if (lvalue2 != null) {
            generator.writeStringField("content", lvalue2);
        }
        generator.writeNumberField("status", (short) object.status);
        // After initialize, the thumbnail may already carry the image host prefix, and it is
        // written that way.
        if (object.getThumbnail() != null) {
            generator.writeStringField("thumbnail", object.getThumbnail());
        }
        COM_VALVOTRO_ENTERTAINMENT_MOBILE_SEARCH_API_WEBITEM_TIMECONVERTER.serialize(object.time, "time", true, generator);
        String lvalue3 = object.title;
        if (lvalue3 != null) {
            generator.writeStringField("title", lvalue3);
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
