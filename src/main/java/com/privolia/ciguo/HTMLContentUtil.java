package com.privolia.ciguo;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Each method parses its whole input into a new Document. Several calls on the same string repeat
 * the parse.
 */
public class HTMLContentUtil {
    public static Elements selectAttrs(String inputData, String attr,String attrvalue) {
        Document doc = Jsoup.parse(inputData);
        Elements title_s = doc.getElementsByAttributeValue(attr, attrvalue);
        return title_s;
    }

    public static Elements selectElements(String inputData, String attr,String attrvalue) {

        Document doc = Jsoup.parse(inputData);
        Elements title_s = doc.select(attr);
        return title_s;
    }

    public static Elements selectElementsWithin(String e, String attrvalue) {

        Document doc = Jsoup.parse(e);
        Elements title_s = doc.select(attrvalue);
        return title_s;
    }


    public static Elements selectByTag(String inputData, String attr) {
        Document doc = Jsoup.parse(inputData);
        Elements title_s = doc.getElementsByTag(attr);
        return title_s;
    }

    /**
     * 找到第一个匹配attr的元素
     */
    public static Element selectFirstElement(String inputData, String attr) {
        Document doc = Jsoup.parse(inputData);
        Element title_s = doc.selectFirst(attr);
        return title_s;
    }


}
