/*
 * Static helpers that parse an HTML string with Jsoup and query the resulting document by
 * attribute value, CSS selector or tag name, or return the first selector match. Each call parses
 * its input again, so running several queries on the same text repeats the parsing work.
 */
package com.privolia.ciguo;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HTMLContentUtil {
    public static Elements selectAttrs(String inputData, String attr,String attrvalue) {
        Document doc = Jsoup.parse(inputData);
        return doc.getElementsByAttributeValue(attr, attrvalue);
    }

    /**
     * The selector is taken from attr, and attrvalue plays no part in the query.
     */
    public static Elements selectElements(String inputData, String attr,String attrvalue) {

        Document doc = Jsoup.parse(inputData);
        return doc.select(attr);
    }

    public static Elements selectElementsWithin(String e, String attrvalue) {

        Document doc = Jsoup.parse(e);
        return doc.select(attrvalue);
    }


    public static Elements selectByTag(String inputData, String attr) {
        Document doc = Jsoup.parse(inputData);
        return doc.getElementsByTag(attr);
    }

    /**
     * 找到第一个匹配attr的元素
     */
    public static Element selectFirstElement(String inputData, String attr) {
        Document doc = Jsoup.parse(inputData);
        // Returns null when no element matches the selector.
        return doc.selectFirst(attr);
    }


}
