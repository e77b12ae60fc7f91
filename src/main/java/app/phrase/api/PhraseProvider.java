/*
 * Declares phrase lookups that return a PhraseResult, either a default phrase or one found by tag,
 * text, key or id within a category. It also declares lookups that take a phrase text or id and a
 * numeric limit and return lists of strings.
 */
package app.phrase.api;

import java.util.List;

import app.feature.phrase.core.api.result.PhraseResult;

public interface PhraseProvider {
  public abstract PhraseResult createDefaultPhrase();

  public abstract PhraseResult findPhraseByTag(String tagText, String catId);

  public abstract PhraseResult findPhrase(String phraseText, String catID);

  public abstract PhraseResult findPhraseByKey(String phraseKey, String catID);

  public abstract PhraseResult findPhraseById(String phraseId, String catID);

  public abstract List<String> listRecent(String phraseText, int limit);

  public abstract List<String> listHints(String phraseText, int limit);

  public abstract List<String> listRelated(String phraseId, int limit);

  public abstract List<String> searchPhrases(String phraseText, int limit);
}
