/*
 * ToStringStyle that prints objects as JSON-like blocks: short class name, no identity hash, one
 * tab-indented field per line, string values quoted and JSON-escaped.
 */
package app.analytics;

import org.apache.commons.lang3.builder.ToStringStyle;

import org.apache.commons.lang3.StringEscapeUtils;

public class PrettyJsonFormat extends ToStringStyle {

  public static final ToStringStyle PRETTY_FORMAT = new PrettyJsonFormat();

  public PrettyJsonFormat() {
    super();
    setUseShortClassName(true);
    setUseIdentityHashCode(false);
    setContentStart(" {\n\t");
    setFieldSeparator(",\n\t");
    setFieldNameValueSeparator(": ");
    setContentEnd("\n}");
  }

  @Override
  public void appendDetail(StringBuffer buffer, String s, Object value) {
    // Only CharSequence values are quoted, so a string a"b prints as "a\"b" while a number 3
    // prints as 3.
    if (value instanceof CharSequence) {
      super.appendDetail(buffer, s, '\"' + StringEscapeUtils.escapeJson(value.toString()) + '\"');
    } else {
      super.appendDetail(buffer, s, value);
    }
  }
}
