/*
 * Marks word questions as a SelectionQuestion subtype, adding no members.
 */
package com.privolia.ciguo.expose;

public class WordQuestion extends SelectionQuestion {}
