/*
 * Reads a search response with shared LoganSquare mappers for its item types and appends each
 * array's items to the matching list. Once the whole object is read, it filters the lists. Writing
 * a response is not supported.
 */
package com.valvotro.entertainment.mobile.search.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.valvotro.entertainment.mobile.shorts.api.KapusoShortsData;

import java.io.IOException;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Reads {"shows": [ShowItem], "shorts": [KapusoShortsData], "articles"|"videos"|"featured": [WebItem]};
 * unavailable shows and the web items WebItemPredicate matches are dropped.
 */
public final class SearchResponse$$JsonObjectMapper extends JsonMapper<SearchResponse> {
  /**
   * Looked up once when the class loads and reused for every item of every response.
   */
  private static final JsonMapper<ShowItem> SHOW_ITEM_MAPPER = LoganSquare.mapperFor(ShowItem.class);
  private static final JsonMapper<KapusoShortsData> SHORTS_MAPPER = LoganSquare.mapperFor(KapusoShortsData.class);
  private static final JsonMapper<WebItem> WEB_ITEM_MAPPER = LoganSquare.mapperFor(WebItem.class);

  @Override
  public SearchResponse parse(JsonParser jp) throws IOException {
    SearchResponse instance = new SearchResponse();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    // The two predicates work in opposite senses: show items stay only if ShowItemPredicate
    // accepts them, while web items are removed when WebItemPredicate accepts them.
    instance.showItems.removeIf(new ShowItemPredicate().negate());
    instance.articles.removeIf(new WebItemPredicate());
    instance.videos.removeIf(new WebItemPredicate());
    instance.featured.removeIf(new WebItemPredicate());
    return instance;
  }

  @Override
  public void parseField(SearchResponse instance, String fieldName, JsonParser jp) throws IOException {
    if ("shows".equals(fieldName)) {
      parseList(jp, SHOW_ITEM_MAPPER, instance.showItems);
    } else if ("shorts".equals(fieldName)) {
      parseList(jp, SHORTS_MAPPER, instance.shorts);
    } else if ("articles".equals(fieldName)) {
      parseList(jp, WEB_ITEM_MAPPER, instance.articles);
    } else if ("videos".equals(fieldName)) {
      parseList(jp, WEB_ITEM_MAPPER, instance.videos);
    } else if ("featured".equals(fieldName)) {
      parseList(jp, WEB_ITEM_MAPPER, instance.featured);
    }
  }

  /**
   * A value that is not an array, including null, leaves the list as it is. Repeated keys append,
   * so two "videos" arrays end up in one list.
   */
  private static <T> void parseList(JsonParser jp, JsonMapper<T> mapper, List<T> into) throws IOException {
    if (jp.getCurrentToken() != JsonToken.START_ARRAY) {
      return;
    }
    while (jp.nextToken() != JsonToken.END_ARRAY) {
      T item = mapper.parse(jp);
      // Entries that are not objects come back null from the mapper and are dropped, so [{}, 5,
      // {}] adds two items.
      if (item != null) {
        into.add(item);
      }
    }
  }

  @Override
  public void serialize(SearchResponse object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    // Any attempt to write a SearchResponse fails with this exception.
    throw new UnsupportedOperationException("search results are only read");
  }
}
