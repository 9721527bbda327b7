/*
 * Reads and writes ArticleData as JSON with a Jackson streaming parser and generator, converting
 * the two date fields through one shared DateTimeConverter. parse walks a single object, passes
 * each field to parseField and ends with prepareDisplay, which builds the formatted title, body
 * and image URL from the raw fields. Some JSON keys differ from the field names: url fills
 * sourceUrl and category_label fills categoryLabel, and serialize reads them back through
 * getSourceUrl and getSection. serialize leaves null strings out but always writes id, orientation
 * and percentage.
 */
package ent.feature.music.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import ent.core.api.DateTimeConverter;

import java.io.IOException;

public final class ArticleData$$JsonObjectMapper extends JsonMapper<ArticleData> {
    /**
     * One converter instance serves every parse and serialize call for the date fields.
     */
    protected static final DateTimeConverter ENT_CORE_API_ENTDATETIMECONVERTER = new DateTimeConverter();

    @Override
    public ArticleData parse(final JsonParser jsonParser) throws IOException {
        final ArticleData instance = new ArticleData();

        // A fresh parser has no current token yet; input that is not an object is skipped and
        // returns null.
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

            // Skips any nested array or object left by the value, so unknown structured keys do
            // not upset the loop.
            jsonParser.skipChildren();
        }

        // Runs after every field is read, because it combines title, lead, body and image.
        instance.prepareDisplay();

        return instance;
    }

    @Override
    public void parseField(final ArticleData instance, final String fieldName, final JsonParser jsonParser) throws IOException {
        if ("author".equals(fieldName)) {
            instance.author = jsonParser.getValueAsString(null);
        } else if ("body".equals(fieldName)) {
            instance.body = jsonParser.getValueAsString(null);
        } else if ("publish_date".equals(fieldName)) {
            instance.publishDate = ENT_CORE_API_ENTDATETIMECONVERTER.parse(jsonParser);
        } else if ("update_timestamp".equals(fieldName)) {
            instance.updateTimestamp = ENT_CORE_API_ENTDATETIMECONVERTER.parse(jsonParser);
        } else if ("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsLong();
        } else if ("image".equals(fieldName)) {
            instance.image = jsonParser.getValueAsString(null);
        } else if ("keywords".equals(fieldName)) {
            instance.keywords = jsonParser.getValueAsString(null);
        } else if ("lead".equals(fieldName)) {
            instance.lead = jsonParser.getValueAsString(null);
        } else if ("orientation".equals(fieldName)) {
            // Narrowed to a byte, which keeps only the low 8 bits, so 300 becomes 44.
            instance.orientation = (byte)jsonParser.getValueAsInt();
        } else if ("url".equals(fieldName)) {
            instance.sourceUrl = jsonParser.getValueAsString(null);
        } else if ("percentage".equals(fieldName)) {
            instance.percentage = (byte)jsonParser.getValueAsInt();
        } else if ("category_label".equals(fieldName)) {
            instance.categoryLabel = jsonParser.getValueAsString(null);
        } else if ("status".equals(fieldName)) {
            instance.status = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(final ArticleData object, final JsonGenerator jsonGenerator, boolean writeStart) throws IOException {
        if (writeStart) {
            jsonGenerator.writeStartObject();
        }

        if (object.getAuthor() != null) {
            jsonGenerator.writeStringField("author", object.getAuthor());
        }

        if (object.body != null) {
            jsonGenerator.writeStringField("body", object.body);
        }

        ENT_CORE_API_ENTDATETIMECONVERTER.serialize(object.getPublishDate(), "publish_date", true, jsonGenerator);
        ENT_CORE_API_ENTDATETIMECONVERTER.serialize(object.getUpdateTimestamp(), "update_timestamp", true, jsonGenerator);

        jsonGenerator.writeNumberField("id", object.getId());

        if (object.image != null) {
            jsonGenerator.writeStringField("image", object.image);
        }

        if (object.getKeywords() != null) {
            jsonGenerator.writeStringField("keywords", object.getKeywords());
        }

        if (object.lead != null) {
            jsonGenerator.writeStringField("lead", object.lead);
        }

        // The byte is widened to short for writeNumberField; the value, including its sign, is
        // unchanged.
        jsonGenerator.writeNumberField("orientation", (short) object.orientation);

        if (object.getSourceUrl() != null) {
            jsonGenerator.writeStringField("url", object.getSourceUrl());
        }

        jsonGenerator.writeNumberField("percentage", (short) object.percentage);

        if (object.getSection() != null) {
            jsonGenerator.writeStringField("category_label", object.getSection());
        }

        if (object.getStatus() != null) {
            jsonGenerator.writeStringField("status", object.getStatus());
        }

        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }

        if (writeStart) {
            jsonGenerator.writeEndObject();
        }
    }
}
