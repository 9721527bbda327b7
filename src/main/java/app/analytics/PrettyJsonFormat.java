package app.analytics;

import format.ObjectFormat;

import text.Escaper;

/**
 * Renders each field on its own tab-indented line, as in Item { name: "a", size: 2 }.
 */
public class PrettyJsonFormat extends ObjectFormat {

  public static final ObjectFormat PRETTY_FORMAT = new PrettyJsonFormat();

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
  public void appendField(StringBuffer buffer, String s, Object value) {
    // Text values are escaped and quoted. Other values are left to the base formatting.
    if (value instanceof CharSequence) {
      super.appendField(buffer, s, '\"' + Escaper.escape(value.toString()) + '\"');
    } else {
      super.appendField(buffer, s, value);
    }
  }
}
