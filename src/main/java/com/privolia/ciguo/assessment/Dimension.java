package com.privolia.ciguo.assessment;

/**
 * 测评维度:词汇、语法、阅读
 */
public enum Dimension {
    VOCAB("词汇"),
    GRAMMAR("语法"),
    READING("阅读");

    private final String displayName;

    Dimension(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() { return displayName; }
}
