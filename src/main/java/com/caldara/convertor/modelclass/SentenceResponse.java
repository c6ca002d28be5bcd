/*
 * Response body for ApiinterfaceForSentence, built by the default Gson converter from JSON. It
 * holds an error flag, a message and a nested Data object. No field carries a serialized-name
 * annotation, so each field name is the JSON key it maps, and renaming a field changes which key
 * is read.
 */
package com.caldara.convertor.modelclass;

public class SentenceResponse {

    private Boolean isError;
    private Data data;
    private String message;

    public Data getData() {
        return data;
    }

    public Boolean getIsError() {
        return isError;
    }

    public String getMessage() {
        return message;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setIsError(Boolean isError) {
        this.isError = isError;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * A non-static inner class, so creating one in code needs an enclosing SentenceResponse
     * instance. Its snake_case field names are the keys Gson reads, and the date is kept as an
     * unparsed string.
     */
    public class Data {

        private String key_english;
        private String key_hindi;
        private String key_word;
        private String key_meaning;
        private String date;

        public String getDate() {
            return date;
        }

        public String getKey_english() {
            return key_english;
        }

        public String getKey_hindi() {
            return key_hindi;
        }

        public String getKey_meaning() {
            return key_meaning;
        }

        public String getKey_word() {
            return key_word;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setKey_english(String key_english) {
            this.key_english = key_english;
        }

        public void setKey_hindi(String key_hindi) {
            this.key_hindi = key_hindi;
        }

        public void setKey_meaning(String key_meaning) {
            this.key_meaning = key_meaning;
        }

        public void setKey_word(String key_word) {
            this.key_word = key_word;
        }
    }
}
