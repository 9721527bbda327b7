/*
 * Holds the keywords text returned for an episode by the keywords call.
 */
package ent.feature.evdano.api;

public class KeywordsData {
  public String keywords;

  public String getKeywords() {
    return keywords;
  }
}
