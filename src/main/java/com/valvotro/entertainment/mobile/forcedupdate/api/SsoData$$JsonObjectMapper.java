/*
 * LoganSquare mapper that reads and writes SsoData as a JSON object with the string fields
 * has_trailing and url. parse walks the object's fields and hands each one to parseField, and
 * serialize writes only the fields that are not null.
 */
package com.valvotro.entertainment.mobile.forcedupdate.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SsoData$$JsonObjectMapper extends JsonMapper<SsoData>
{
	@Override
	public SsoData parse(JsonParser jp) throws IOException
	{
		SsoData object = new SsoData();
		if (jp.getCurrentToken() == null)
		{
			jp.nextToken();
		}
		// Any token other than an object start, such as a JSON null or an array, is skipped and
		// the method returns null.
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren();
			return null;
		}
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jp.getCurrentName();
			jp.nextToken();
			parseField(object, fieldName, jp);
			// Skips any nested content that parseField did not consume, so unknown keys are
			// ignored.
			jp.skipChildren();
		}
		return object;
	}

	@Override
	public void parseField(SsoData object, String fieldName, JsonParser jp)
			throws IOException
	{
		if ("has_trailing".equals(fieldName))
		{
			object.hasTrailing = jp.getValueAsString(null);
		}
		else if ("url".equals(fieldName))
		{
			object.url = jp.getValueAsString(null);
		}
	}

	@Override
	public void serialize(SsoData object, JsonGenerator generator,
			boolean writeStartAndEnd) throws IOException
	{
		if (writeStartAndEnd)
		{
			generator.writeStartObject();
		}
		if (object.getHasTrailing() != null)
		{
			generator.writeStringField("has_trailing", object.getHasTrailing());
		}
		if (object.getUrl() != null)
		{
			generator.writeStringField("url", object.getUrl());
		}
		if (writeStartAndEnd)
		{

			generator.writeEndObject();
		}
	}
}
