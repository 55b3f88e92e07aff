/*
 * Declares another empty public class with no fields or methods of its own.
 */
package com.tormevex.base.ui;

public class BaseUiState {
}
