// Stand-in for the Youdao offline dictionary library (com.youdao.dict, not served by any registry): looks words
// up in a small dictionary file of its own, the class-path resource
// com/youdao/dict/queryserver/local/local_dict.txt (src/main/resources; word TAB uk TAB us TAB meanings).
package com.youdao.dict.queryserver.local;

/**
 * One raw dictionary hit: the word and its interpretation record, which reads
 * "<uk phonetic>|<us phonetic>\\n<meaning>; <meaning>...$#@" (the \\n is the two characters backslash, n).
 */
public class SYDDictResult {
    private final String strWord;
    private final String strInterp;

    public SYDDictResult(String strWord, String strInterp) {
        this.strWord = strWord;
        this.strInterp = strInterp;
    }

    public String getStrWord() {
        return strWord;
    }

    public String getStrInterp() {
        return strInterp;
    }
}
