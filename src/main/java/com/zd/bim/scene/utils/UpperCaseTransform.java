/*
 * Shows typed letters a to z as A to Z by character replacement at display time; the underlying
 * text keeps what was typed, and other characters are left as they are.
 */
package com.zd.bim.scene.utils;

import android.text.method.ReplacementTransformationMethod;

public class UpperCaseTransform extends ReplacementTransformationMethod {
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
