/*
 * Describes the newest app build as returned by the version check: CODE and INFO as text, and DATA
 * holding the version, an update flag, an install location and release notes. Every value is a
 * String, so a caller compares versions and reads the flag itself. Unset fields stay null.
 */
package com.weltevex.meishan.modal;

/**
 * The latest published app version.
 */
public class ResponesUpdataApkData extends BaseModel {

    public String CODE;
    public String INFO;
    /**
     * DATA may be null when the answer carries no build, so callers check it before reading
     * version or installUrl.
     */
    public DATA DATA;

    public String getCODE() {
        return CODE;
    }

    public DATA getDATA() {
        return DATA;
    }

    public String getINFO() {
        return INFO;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public void setDATA(DATA DATA) {
        this.DATA = DATA;
    }

    public void setINFO(String INFO) {
        this.INFO = INFO;
    }

    /**
     * Compare version numerically after parsing it, because as text "10" orders before "9".
     */
    public static class DATA extends BaseModel {

        /** Version code of the latest build. */
        public String version;
        /** "0" optional update, any other value a forced one. */
        public String isMustUpdate;
        /**
         * The install location is kept as received text, and nothing here checks its form.
         */
        public String installUrl;
        /** What is new, shown in the update dialog. */
        public String info;

        public String getVersion() {
            return version;
        }

        public String getIsMustUpdate() {
            return isMustUpdate;
        }

        public String getInstallUrl() {
            return installUrl;
        }

        public String getInfo() {
            return info;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setIsMustUpdate(String isMustUpdate) {
            this.isMustUpdate = isMustUpdate;
        }

        public void setInstallUrl(String installUrl) {
            this.installUrl = installUrl;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
