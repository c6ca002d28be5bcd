/*
 * Mutable pair of two strings, an English key and a Hindi key. Both are set by the one constructor
 * and can be reached through the public fields or through the getters and setters.
 */
package com.caldara.convertor.modelclass;

public class KeyHindiEnglishData
{
    public String keyEnglish,keyHindi;

    public KeyHindiEnglishData(String keyEnglish, String keyHindi) {
        this.keyEnglish = keyEnglish;
        this.keyHindi = keyHindi;
    }

    public String getKeyEnglish() {
        return keyEnglish;
    }

    public String getKeyHindi() {
        return keyHindi;
    }

    public void setKeyEnglish(String keyEnglish) {
        this.keyEnglish = keyEnglish;
    }

    public void setKeyHindi(String keyHindi) {
        this.keyHindi = keyHindi;
    }
}
