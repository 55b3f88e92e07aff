/*
 * Adds no members and reuses SelectionQuestion for listening practice questions.
 */
package com.privolia.ciguo;

import com.privolia.ciguo.expose.SelectionQuestion;

public class ListenPracticeQuestion extends SelectionQuestion {
}
