/*
 * Wraps a single PersonDetail under the field result, with a getter and setter for it.
 * PersonDetail is a nested BaseModel that pairs a code and message with a person's string fields.
 * Every field is public and also has an accessor, and nothing is validated or converted on the way
 * in or out.
 */
package app.brarara.model;

import com.weltevex.meishan.modal.BaseModel;

public class ResultWrapper extends BaseModel {
    /**
     * May be null; getResult returns the field as it stands and creates no default.
     */
    public PersonDetail result;

    public PersonDetail getResult() {
        return result;
    }

    public void setResult(PersonDetail result) {
        this.result = result;
    }

    /**
     * Static, so it can be built and filled without any ResultWrapper instance, and then handed to
     * setResult.
     */
    public static class PersonDetail extends BaseModel {
        // 个人信息
        public String code;
        /**
         * code and message sit in the same object as the person fields, so the outcome and the
         * data are read from one place.
         */
        public String message;
        /**
         * Each of these fields keeps its short name exactly as given. The getter and setter for
         * each one only read or write that field, with no trimming, parsing or null handling.
         */
        public String aac002;
        public String aac003;
        public String aac004;
        public String aac080;

        public String aab034;
        public String aac203;

        /**
         * aae005, aaz500 and aaz502 are plain strings like the rest; no format or length is
         * checked here.
         */
        public String aae005;
        public String aaz500;
        public String aaz502;

        public String getAab034() {
            return aab034;
        }

        public String getAac002() {
            return aac002;
        }

        public String getAac003() {
            return aac003;
        }

        public String getAac004() {
            return aac004;
        }

        public String getAac080() {
            return aac080;
        }

        public String getAac203() {
            return aac203;
        }

        public String getAae005() {
            return aae005;
        }

        public String getAaz500() {
            return aaz500;
        }

        public String getAaz502() {
            return aaz502;
        }

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public void setAab034(String aab034) {
            this.aab034 = aab034;
        }

        public void setAac002(String aac002) {
            this.aac002 = aac002;
        }

        public void setAac003(String aac003) {
            this.aac003 = aac003;
        }

        public void setAac004(String aac004) {
            this.aac004 = aac004;
        }

        public void setAac080(String aac080) {
            this.aac080 = aac080;
        }

        public void setAac203(String aac203) {
            this.aac203 = aac203;
        }

        public void setAae005(String aae005) {
            this.aae005 = aae005;
        }

        public void setAaz500(String aaz500) {
            this.aaz500 = aaz500;
        }

        public void setAaz502(String aaz502) {
            this.aaz502 = aaz502;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
