package com.privolia.ciguo.expose;

/**
 * 完型填空 — 与 SelectionQuestion 结构相同。
 */
public class ClozeQuestion extends SelectionQuestion {
}
