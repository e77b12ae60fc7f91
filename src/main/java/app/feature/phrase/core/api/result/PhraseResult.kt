package app.feature.phrase.core.api.result

/** What a PhraseProvider lookup gives. */
class PhraseResult
