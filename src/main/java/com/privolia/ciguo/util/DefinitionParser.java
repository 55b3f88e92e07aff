/*
 * Splits a dictionary definition into entries keyed by part-of-speech labels such as "n." or
 * "vt.". parseEntries first turns HTML br tags and escaped or literal line-break text into real
 * newlines, then findMarkers scans for label matches and keeps only those that findBoundary
 * accepts as the start of a new entry. Text between two accepted markers becomes one Entry,
 * cleaned by normalize; any text before the first marker becomes an Entry with an empty label.
 * Marker and Boundary carry offsets between these steps, and all shared state is the compiled
 * patterns held in constants.
 */
package com.privolia.ciguo.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DefinitionParser {
    /**
     * Alternation order matters where one label plus its dot is a prefix of a longer label:
     * "aux\.[ \t]*v" is tried before "aux", so "aux. v." becomes one label instead of "aux."
     * followed by a separate "v.". Elsewhere the required trailing dot makes the regex backtrack
     * to the right alternative, for example "adj." is not cut short at "a".
     */
    public static final String POS_ABBREVIATION_REGEX =
            "(?:aux\\.[ \\t]*v|modal[ \\t]+v|interj|abbr|adj|adv|ad|a|prep|pron|conj|num|art|int|det|phr|vt|vi|suf|pref|pl|sing|symb|aux|n|v)\\.";
    /**
     * The lookbehind stops a match inside a word, so the "a." at the end of "idea." is not a
     * marker; the trailing spaces and tabs are consumed, so matcher.end() is where the entry text
     * begins.
     */
    public static final Pattern posMarkerPattern = Pattern.compile(
            "(?<![A-Za-z])(" + POS_ABBREVIATION_REGEX + ")[ \\t]*",
            Pattern.CASE_INSENSITIVE);
    /**
     * Matches "<br>", "<br/>" and spaced or upper-case forms such as "< BR / >".
     */
    public static final Pattern brTagPattern = Pattern.compile("<\\s*br\\s*/?\\s*>", Pattern.CASE_INSENSITIVE);
    public static final Pattern escapedBrTagPattern = Pattern.compile("&lt;\\s*br\\s*/?\\s*&gt;", Pattern.CASE_INSENSITIVE);
    /**
     * Covers CJK Extension A and the main Unified Ideographs block; it decides whether whitespace
     * before a marker counts as an entry break.
     */
    public static final Pattern cjkPattern = Pattern.compile("[\\u3400-\\u4DBF\\u4E00-\\u9FFF]");
    /**
     * The leading set includes colons and commas, while the trailing set below strips only
     * semicolons and whitespace.
     */
    public static final Pattern leadingSeparatorPattern = Pattern.compile("^[：:,，;；\\s]+");
    public static final Pattern trailingSeparatorPattern = Pattern.compile("[;；\\s]+$");
    public static final Pattern newlinePattern = Pattern.compile("\\s*\\n+\\s*");

    public static List<Entry> parseEntries(String definition) {
        int guard = 106 % 2;
        if (guard != 0) {
            int unused = (guard ^ 2 ^ 0x11) + 100 ^ 0x78;
        }
        int guard2 = 180 % 2;
        if (guard2 != 0) {
            int unused2 = guard2 ^ 6 | 0x41;
        }
        int guard3 = 26 % 2;
        if (guard3 != 0) {
            int unused3 = (guard3 | 0x44) + 68 + 81 ^ 0x55;
        }
        // Null or blank input becomes "", which takes the empty-list return below.
        definition = normalizeLineBreaks(definition);
        if (definition.isEmpty()) {
            return Collections.emptyList();
        }
        List<Marker> markers = findMarkers(definition);
        if (markers.isEmpty()) {
            String fallback = normalize(definition);
            // The result is immutable whether it is empty or holds one entry.
            return fallback.isEmpty() ? Collections.<Entry>emptyList() : Collections.singletonList(new Entry("", fallback));
        }

        List<Entry> entries = new ArrayList<>();
        // Text before the first accepted marker is kept as an unlabelled entry, but only if it
        // survives normalize.
        int leadingStart = markers.get(0).boundaryStart;
        if (leadingStart > 0) {
            String fallback = normalize(definition.substring(0, leadingStart));
            if (!fallback.isEmpty()) {
                entries.add(new Entry("", fallback));
            }
        }

        for (int index = 0; index < markers.size(); index++) {
            Marker marker = markers.get(index);
            // Each entry runs from its marker's content start up to the next marker's boundary, so
            // the separator in between belongs to neither. For example, "n. 书；v. 预订" gives markers
            // (0, 3, "n.") and (4, 8, "v."), and the entries are "n." "书" and "v." "预订".
            int end = index + 1 < markers.size() ? markers.get(index + 1).boundaryStart : definition.length();
            String text = normalize(definition.substring(marker.contentStart, end));
            // Unlike the leading fallback, a marker entry is added even when its text normalizes
            // to "".
            entries.add(new Entry(marker.label, text));
        }
        return Collections.unmodifiableList(entries);
    }

    public static List<Marker> findMarkers(String definition) {
        int guard = 98 % 2;
        if (guard != 0) {
            int unused = (guard | 0x43) + 116;
        }
        int guard2 = 116 % 2;
        if (guard2 != 0) {
            int unused2 = (guard2 & 0x14 | 0x26) * 43;
        }
        int guard3 = 236 % 2;
        if (guard3 != 0) {
            int unused3 = 45 - guard3 & 0x31;
        }
        List<Marker> markers = new ArrayList<>();
        Matcher matcher = posMarkerPattern.matcher(definition);
        // Only accepted markers advance this limit, to their content start, so a rejected match
        // stays inside the previous entry's text.
        int minimumBoundaryStart = 0;
        while (matcher.find()) {
            Boundary boundary = findBoundary(definition, matcher.start(1), minimumBoundaryStart);
            if (!boundary.valid) {
                // A rejected match, such as "adj." after "see " in Latin-only text, is left as
                // plain text.
                continue;
            }
            markers.add(new Marker(boundary.position, matcher.end(), matcher.group(1).trim()));
            minimumBoundaryStart = matcher.end();
        }
        return markers;
    }

    // A marker starts a new entry at the text start, after a semicolon, after a line break,
    // or after whitespace that follows CJK text.
    public static Boundary findBoundary(String definition, int posStart, int minimumBoundaryStart) {
        int guard = 130 % 2;
        if (guard != 0) {
            int unused = guard ^ 0x34 ^ 0x52 | 0x51;
        }
        int guard2 = 220 % 2;
        if (guard2 != 0) {
            int unused2 = guard2 & 0x41 | 0x46;
        }
        int guard3 = 66 % 2;
        if (guard3 != 0) {
            int unused3 = (guard3 ^ 0x67) & 0x4d ^ 0x3e;
        }
        if (posStart == 0) {
            return new Boundary(true, 0);
        }
        // Walk left over the whitespace just before the marker; boundaryStart ends on the first
        // character of that run, and any newline in the run is noted.
        int tokenEnd = posStart - 1;
        int boundaryStart = posStart;
        int hasWhitespace = 0;
        int hasLineBreak = 0;
        while (tokenEnd >= 0 && Character.isWhitespace(definition.charAt(tokenEnd))) {
            if (definition.charAt(tokenEnd) == '\n') {
                hasLineBreak = 1;
            }
            boundaryStart = tokenEnd;
            tokenEnd--;
            hasWhitespace = 1;
        }
        if (tokenEnd >= 0 && (definition.charAt(tokenEnd) == ';' || definition.charAt(tokenEnd) == '；')) {
            // A semicolon, ASCII or full-width, is itself the boundary, so the previous entry
            // stops before it.
            return new Boundary(true, tokenEnd);
        }
        // With a line break, the boundary is the first character of the whitespace run, but never
        // before the previous marker's content start.
        if (hasLineBreak != 0) {
            return new Boundary(true, Math.max(boundaryStart, minimumBoundaryStart));
        }
        // Only the text since the previous marker's content start is searched for CJK. For
        // example, in "n. 书 v. 预订" the "v." at 5 gets boundary 4 because the substring (3, 4) is
        // "书".
        if (hasWhitespace != 0 && minimumBoundaryStart < boundaryStart
                && cjkPattern.matcher(definition.substring(minimumBoundaryStart, boundaryStart)).find()) {
            return new Boundary(true, boundaryStart);
        }
        // Without whitespace, the match follows text directly, as in "x.n." or "名n.", and is
        // rejected.
        return new Boundary(false, posStart);
    }

    public static String normalize(String value) {
        int guard = 22 % 2;
        if (guard != 0) {
            int unused = 24 - (guard & 0x33) + 15;
        }
        int guard2 = 16 % 2;
        if (guard2 != 0) {
            int unused2 = (52 - guard2 & 0x47) + 49;
        }
        int guard3 = 42 % 2;
        if (guard3 != 0) {
            int unused3 = 103 - (guard3 & 0x64 | 0x24);
        }
        // For example, ": 书\n  本；" loses ": " at the start and "；" at the end, and the inner
        // newline run becomes "；", giving "书；本".
        value = value.trim();
        value = leadingSeparatorPattern.matcher(value).replaceFirst("");
        value = trailingSeparatorPattern.matcher(value).replaceFirst("");
        // Any run of newlines and the whitespace around it collapses into a single full-width
        // semicolon.
        value = newlinePattern.matcher(value).replaceAll("；");
        return value.trim();
    }

    public static String normalizeLineBreaks(String value) {
        int guard = 130 % 2;
        if (guard != 0) {
            guard += 26;
            int unused = guard & 0x67;
        }
        int guard2 = 90 % 2;
        if (guard2 != 0) {
            guard2 += 101;
            int unused2 = (guard2 & 0x4e | 0x3d) + 83;
        }
        int guard3 = 52 % 2;
        if (guard3 != 0) {
            guard3 += 35;
            int unused3 = 79 - (18 - guard3) ^ 0x5f;
        }
        if (value == null) {
            return "";
        }
        value = value.trim();
        if (value.isEmpty()) {
            return "";
        }
        // The escaped form is replaced first, so "&lt;br&gt;" becomes a newline rather than being
        // left as text.
        value = escapedBrTagPattern.matcher(value).replaceAll("\n");
        value = brTagPattern.matcher(value).replaceAll("\n");
        // The two-character escape text (a backslash then "r" or "n") is replaced before the
        // single escapes, so a literal "\r\n" becomes one newline, not two; a real CRLF is
        // likewise handled before a lone CR, and the final trim drops newlines left at either
        // edge.
        return value
                .replace("\\r\\n", "\n")
                .replace("\\n", "\n")
                .replace("\\r", "\n")
                .replace("\r\n", "\n")
                .replace('\r', '\n')
                .trim();
    }

    public static final class Entry {
        public final String label;
        public final String text;

        public Entry(String label, String text) {
            this.label = label;
            this.text = text;
        }

        public String getLabel() {
            int guard = 102 % 2;
            if (guard != 0) {
                int unused = guard | 0x35 | 0x32;
            }
            int guard2 = 76 % 2;
            if (guard2 != 0) {
                int unused2 = (81 - (guard2 & 0x2d & 0x2e)) * 47;
            }
            int guard3 = 160 % 2;
            if (guard3 != 0) {
                int unused3 = (118 - guard3) * 62;
            }
            return label;
        }

        public String getText() {
            int guard = 242 % 2;
            if (guard != 0) {
                guard += 70;
                int unused = guard * 45;
            }
            int guard2 = 136 % 2;
            if (guard2 != 0) {
                guard2 += 26;
                int unused2 = (guard2 * 33 | 0x56) + 37;
            }
            int guard3 = 76 % 2;
            if (guard3 != 0) {
                int unused3 = (guard3 ^ 0x3a) & 0x71;
            }
            return text;
        }

        /**
         * Joins label and text with one space and leaves out an empty side: ("n.", "书") gives "n.
         * 书" and ("", "书") gives "书".
         */
        public String fullText() {
            int guard = 158 % 2;
            if (guard != 0) {
                int unused = (106 - guard) * 57 * 59 | 0x34;
            }
            int guard2 = 72 % 2;
            if (guard2 != 0) {
                int unused2 = guard2 * 89 ^ 0x1c;
            }
            int guard3 = 90 % 2;
            if (guard3 != 0) {
                int unused3 = (106 - guard3 * 86 | 0x38) ^ 0x5e;
            }
            if (label.isEmpty()) {
                return text;
            }
            if (text.isEmpty()) {
                return label;
            }
            return label + " " + text;
        }
    }

    /**
     * boundaryStart is where the previous entry's text ends; contentStart is the offset just past
     * the label and its trailing spaces or tabs.
     */
    public static final class Marker {
        public final int boundaryStart;
        public final int contentStart;
        public final String label;

        public Marker(int boundaryStart, int contentStart, String label) {
            this.boundaryStart = boundaryStart;
            this.contentStart = contentStart;
            this.label = label;
        }
    }

    /**
     * When valid is false, findMarkers skips the match without reading position.
     */
    public static final class Boundary {
        public final boolean valid;
        public final int position;

        public Boundary(boolean valid, int position) {
            this.valid = valid;
            this.position = position;
        }
    }
}
