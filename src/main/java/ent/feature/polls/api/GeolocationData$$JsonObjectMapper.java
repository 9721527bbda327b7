package ent.feature.polls.api;

import d9.b_2;

import java.io.IOException;

import tb.d_2;
import tb.f_2;
import tb.h_2;

/**
 * Maps GeolocationData to and from JSON by field name. Unknown field names are passed to
 * parseField, which ignores them.
 */
public final class GeolocationData$$JsonObjectMapper extends b_2<GeolocationData> {

	@Override
	public GeolocationData parse(f_2 jsonParser) throws IOException {
		GeolocationData instance = new GeolocationData();
		if (jsonParser.M() == null) {
			jsonParser.D0();
		}
		// Input that is not a START_OBJECT gives null rather than an empty instance.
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
		return instance;
	}

	@Override
	public void parseField(GeolocationData instance, String fieldName, f_2 jsonParser) throws IOException {
		if ("country".equals(fieldName)) {
			instance.country = jsonParser.y0(null);
		}
	}

	@Override
	public void serialize(GeolocationData object, d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// When writeStartAndEnd is false, only the fields are written, inside an object the caller
		// has already opened.
		if (writeStartAndEnd) {
			jsonGenerator.S();
		}
		// A null country is left out of the output rather than written as JSON null.
		if (object.getCountry() != null) {
			jsonGenerator.X("country", object.getCountry());
		}
		if (writeStartAndEnd) {
			jsonGenerator.k();
		}
	}
}
