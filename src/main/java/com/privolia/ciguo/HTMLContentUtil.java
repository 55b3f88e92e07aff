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
        Document doc = Jsoup.j(inputData);
        Elements title_s = doc.a1(attr, attrvalue);
        return title_s;
    }

    public static Elements selectElements(String inputData, String attr,String attrvalue) {

        Document doc = Jsoup.j(inputData);
        Elements title_s = doc.i1(attr);
        return title_s;
    }

    public static Elements selectElementsWithin(String e, String attrvalue) {

        Document doc = Jsoup.j(e);
        Elements title_s = doc.w1(e).i1(attrvalue);
        return title_s;
    }


    public static Elements selectByTag(String inputData, String attr) {
        Document doc = Jsoup.j(inputData);
        Elements title_s = doc.m1(attr);
        return title_s;
    }

    /**
     * 找到第一个匹配attr的元素
     */
    public static Element selectFirstElement(String inputData, String attr) {
        Document doc = Jsoup.j(inputData);
        Element title_s = doc.X0(attr);
        return title_s;
    }


}
