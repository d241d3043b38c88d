package com.solbevex.core.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a command line into tokens at delimiter characters; a quote character groups the text
 * between a pair of quotes (delimiters included) into one token. With merged delimiters a run of
 * delimiters counts as one and yields no empty tokens; with trimmed quotes the quote characters
 * are left out of the tokens.
 */
public class CLStringTokenizer {

    private final String text;

    private final String delimiters;

    private final char quote;

    private boolean trimQuotes;

    private boolean mergeDelimiters;

    private List<String> tokens;

    private int next;

    public CLStringTokenizer(String text, char delimiter, char quote) {
        this(text, String.valueOf(delimiter), quote);
    }

    public CLStringTokenizer(String text, String delimiters, char quote) {
        this.text = text == null ? "" : text;
        this.delimiters = delimiters;
        this.quote = quote;
    }

    public void setTrimQuotes(boolean trimQuotes) {
        this.trimQuotes = trimQuotes;
        // Dropping the cached tokens makes the next call split again, while the read position is
        // kept.
        tokens = null;
    }

    public void setMergeDelimiters(boolean mergeDelimiters) {
        this.mergeDelimiters = mergeDelimiters;
        tokens = null;
    }

    public int countTokens() {
        return getTokens().size() - next;
    }

    public boolean hasMoreTokens() {
        return countTokens() > 0;
    }

    public String nextToken() {
        List<String> list = getTokens();
        if (next >= list.size()) {
            throw new java.util.NoSuchElementException();
        }
        return list.get(next++);
    }

    private List<String> getTokens() {
        if (tokens == null) {
            tokens = split();
        }
        return tokens;
    }

    /**
     * Take a,,"b,c" with ',' and '"'. Plain splitting gives a, an empty token, and "b,c" with its
     * quotes. Merging drops the empty token, and trimmed quotes give b,c.
     */
    private List<String> split() {
        List<String> list = new ArrayList<String>();
        StringBuilder current = new StringBuilder();
        boolean inQuotes = false;
        boolean started = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == quote) {
                // An unclosed quote makes the rest of the text one token.
                inQuotes = !inQuotes;
                // A quote marks a token as started, so "" gives an empty token even with merged
                // delimiters and trimmed quotes.
                started = true;
                if (!trimQuotes) {
                    current.append(c);
                }
            } else if (!inQuotes && delimiters.indexOf(c) >= 0) {
                if (started || !mergeDelimiters) {
                    list.add(current.toString());
                }
                current.setLength(0);
                started = false;
            } else {
                current.append(c);
                started = true;
            }
        }
        // Without merging, a trailing delimiter yields a final empty token. Empty text yields no
        // tokens.
        if (started || (!mergeDelimiters && text.length() > 0)) {
            list.add(current.toString());
        }
        return list;
    }
}
