/*
 * LoganSquare mapper for VersionData: an object with a nested sso object, which is handed to the
 * SsoData mapper, and a string gms_ver. Parsing ignores unknown keys and serializing leaves out
 * null fields.
 */
package com.valvotro.entertainment.mobile.forcedupdate.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class VersionData$$JsonObjectMapper extends JsonMapper<VersionData>
{
	/**
	 * Looked up once when the class loads and shared by parse and serialize.
	 */
	private static final JsonMapper<SsoData> SSO_DATA_MAPPER = LoganSquare.mapperFor(SsoData.class);

	@Override
	public VersionData parse(JsonParser jp) throws IOException
	{
		VersionData object = new VersionData();
		if (jp.getCurrentToken() == null)
		{
			jp.nextToken();
		}
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren();
			return null;
		}
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jp.getCurrentName();
			jp.nextToken();
			parseField(object, fieldName, jp);
			jp.skipChildren();
		}
		return object;
	}

	@Override
	public void parseField(VersionData object, String fieldName, JsonParser jp)
			throws IOException
	{
		if ("sso".equals(fieldName))
		{
			// Hands the nested value to the SsoData mapper; if that value is not an object, sso
			// becomes null.
			object.sso = SSO_DATA_MAPPER.parse(jp);
		}
		else if ("gms_ver".equals(fieldName)) {
			// Set only when the key is present, so a payload without gms_ver keeps the field's
			// default string.
			object.gmsVer = jp.getValueAsString(null);
		}
	}

	@Override
	public void serialize(VersionData object, JsonGenerator generator,
			boolean writeStartAndEnd) throws IOException
	{
		if (writeStartAndEnd)
		{
			generator.writeStartObject();
		}
		if (object.getSso() != null)
		{

			generator.writeFieldName("sso");
			// Passes true so the nested mapper writes its own braces after the field name.
			SSO_DATA_MAPPER.serialize(object.getSso(),
					generator, true);
		}
		if (object.getGmsVer() != null)
		{
			generator.writeStringField("gms_ver", object.getGmsVer());
		}
		if (writeStartAndEnd)
		{

			generator.writeEndObject();
		}
	}
}
