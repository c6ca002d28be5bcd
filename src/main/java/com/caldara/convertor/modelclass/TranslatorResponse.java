package com.caldara.convertor.modelclass;

import java.util.List;

/**
 * Reply of the translator server, {"text":["..."]}.
 */
public class TranslatorResponse {

    private List<String> text;

    public List<String> getText() {
        return text;
    }
}
