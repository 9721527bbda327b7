package ent.feature.polls.api;

import d9.b_2;

import java.io.IOException;

import tb.d_2;
import tb.f_2;
import tb.h_2;

/**
 * Maps ResultResponse to JSON. Input that is not a START_OBJECT parses to null instead of an
 * instance.
 */
public final class ResultResponse$$JsonObjectMapper extends b_2<ResultResponse> {

	@Override
	public ResultResponse parse(f_2 jsonParser) throws IOException {
		ResultResponse instance = new ResultResponse();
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
		return instance;
	}

	@Override
	public void parseField(ResultResponse instance, String fieldName, f_2 jsonParser) throws IOException {
		// Unknown field names are ignored. A missing success field leaves the default false.
		if ("error".equals(fieldName)) {
			instance.error = jsonParser.y0(null);
		} else if ("success".equals(fieldName)) {
			instance.success = jsonParser.X();
		}
	}

	@Override
	public void serialize(ResultResponse object, d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.S();
		}
		// error is written only when it is set. success is always written, and comes out as false
		// when it was never received.
		if (object.getError() != null) {
			jsonGenerator.X("error", object.getError());
		}
		jsonGenerator.i("success", object.isSuccess());
		if (writeStartAndEnd) {
			jsonGenerator.k();
		}
	}
}
