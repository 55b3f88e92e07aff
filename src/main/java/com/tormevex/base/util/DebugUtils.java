/*
 * Pretty-prints a JSON string by re-indenting it with tabs, and can show the result in an alert
 * dialog built on the application's current instance. stringToJSON walks the text one character at
 * a time, tracking nesting depth and whether it is inside a quoted string, and getSpaceOrTab
 * supplies each line's indent.
 */
package com.tormevex.base.util;

import android.app.AlertDialog;

import com.tormevex.base.ETApplication;

public class DebugUtils {
    /**
     * Returns index tab characters; zero or a negative count gives an empty string, which is what
     * an unbalanced closing bracket produces.
     */
    private static String getSpaceOrTab(int index) {

        StringBuffer sbTemp = new StringBuffer();

        for (int i = 0; i < index; i++) {
            sbTemp.append('\t');
        }

        return sbTemp.toString();
    }

    /**
     * Shows nothing when there is no current application instance, and any exception from
     * formatting or showing the dialog, including the one a null content causes, is only printed.
     */
    public static void showReuqestResult(String title, String content) {
        try {
            if (ETApplication.getCurrentInstance() != null) {
                AlertDialog.Builder dia = new AlertDialog.Builder(ETApplication.getCurrentInstance());
                dia.setTitle(title);
                dia.setMessage(stringToJSON(content));
                dia.create().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String stringToJSON(String strJson) {

        int tabNum = 0;
        int length = strJson.length();
        StringBuffer jsonForMatStr = new StringBuffer();
        char c;
        char last = '\0';
        boolean inString = false;
        boolean escaped = false;
        for (int i = 0; i < length; i++) {
            c = strJson.charAt(i);
            // Inside a quoted string every character is copied unchanged, so braces, commas and
            // colons in values do not affect the layout; escaped tracks a backslash so that an
            // escaped quote does not end the string.
            if (inString) {
                jsonForMatStr.append(c);
                if (escaped) {
                    escaped = false;
                } else if (c == '\\') {
                    escaped = true;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
                jsonForMatStr.append(c);
            } else if (c == '{') {
                tabNum++;
                jsonForMatStr.append(c + "\n");
                jsonForMatStr.append(getSpaceOrTab(tabNum));
            } else if (c == '}') {
                tabNum--;
                jsonForMatStr.append("\n");
                jsonForMatStr.append(getSpaceOrTab(tabNum));
                jsonForMatStr.append(c);
            } else if (c == ',') {
                jsonForMatStr.append(c + "\n");
                jsonForMatStr.append(getSpaceOrTab(tabNum));
            } else if (c == ':') {
                jsonForMatStr.append(c + " ");
            } else if (c == '[') {
                tabNum++;
                // An empty array stays as [] on one line; the depth is still raised here and then
                // lowered by the matching ], which sees last == '[' and skips the newline.
                char next = i + 1 < length ? strJson.charAt(i + 1) : '\0';
                if (next == ']') {
                    jsonForMatStr.append(c);
                } else {
                    jsonForMatStr.append(c + "\n");
                    jsonForMatStr.append(getSpaceOrTab(tabNum));
                }
            } else if (c == ']') {
                tabNum--;
                if (last == '[') {
                    jsonForMatStr.append(c);
                } else {
                    jsonForMatStr.append("\n" + getSpaceOrTab(tabNum) + c);
                }
            } else {
                jsonForMatStr.append(c);
            }
            last = c;
        }

        return jsonForMatStr.toString();

    }
}
