/*
 * Immutable holder for three strings. The constructor sets them once in the given order, and the
 * three getters return them unchanged. Nothing checks them for null.
 */
package com.dranenor.phone.cleaner.app.pushfunction;

/**
 * The three step texts of one splash step.
 */
public class PushFunctionTexts {
    private final String firstText;
    private final String secondText;
    private final String thirdText;

    public PushFunctionTexts(String firstText, String secondText, String thirdText) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public String getFirstText() {
        return firstText;
    }

    public String getSecondText() {
        return secondText;
    }

    public String getThirdText() {
        return thirdText;
    }
}
