/*
 * Holds a paged reply: INFO and CODE strings plus one DATA object, which carries four int paging
 * counters and a list of Rows. Each Rows entry holds string fields for a device, a certified
 * person and an operated person, plus an int id. All three classes extend BaseModel. Each public
 * field has a plain getter and setter with no checks, so the counters and the row list are stored
 * independently of each other.
 */
package com.weltevex.meishan.modal;

import java.util.List;

public class ResponesDqdyrzcxData extends BaseModel {
    public String INFO;
    public String CODE;
    /**
     * Here DATA is a single object holding the page, not a list. The type name DATA resolves to
     * the nested class, and the field is null until set.
     */
    public DATA DATA;

    public String getINFO() {
        return INFO;
    }

    public String getCODE() {
        return CODE;
    }

    public DATA getDATA() {
        return DATA;
    }

    public void setINFO(String INFO) {
        this.INFO = INFO;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public void setDATA(DATA DATA) {
        this.DATA = DATA;
    }

    public static class DATA extends BaseModel{
        /**
         * The four counters are independent ints that default to 0. Nothing here checks that
         * pageNo lies within pages or that rows.size() matches pageSize. For example, total 25
         * with pageSize 10 is kept as given whether pages is set to 3 or left at 0.
         */
        public int pages;
        public int total;
        public int pageNo;
        public int pageSize;
        public List<Rows> rows;

        public int getPages() {
            return pages;
        }

        public int getTotal() {
            return total;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        /**
         * Returns the held list itself, so edits made by the caller change this page's rows.
         */
        public List<Rows> getRows() {
            return rows;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setRows(List<Rows> rows) {
            // Stores the reference passed in without copying; a null argument leaves the page with
            // no row list.
            this.rows = rows;
        }

        /**
         * Nested inside DATA, so code outside names it ResponesDqdyrzcxData.DATA.Rows. Being
         * static, it needs no enclosing DATA instance.
         */
        public static class Rows extends BaseModel{
            public String deviceType;
            public String certifiedIdcardNo;
            public String deviceName;
            public String certifiedStatus;
            /**
             * The only numeric field in a row. It reads 0 when unset, whereas the string fields
             * read null.
             */
            public int id;
            public String certifiedType;
            public String operatedSscardNo;
            public String deviceNo;
            public String operatedIdcardNo;
            public String certifiedName;
            public String operatedName;
            public String createTime;
            public String certifiedSscardNo;

            /**
             * Under JavaBeans rules, getCertifiedIdcardNo maps to the property certifiedIdcardNo,
             * the same as the field name. This keeps bean-based access and direct field access
             * pointing at the same value.
             */
            public String getDeviceType() {
                return deviceType;
            }

            public String getCertifiedIdcardNo() {
                return certifiedIdcardNo;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public String getCertifiedStatus() {
                return certifiedStatus;
            }

            public int getId() {
                return id;
            }

            public String getCertifiedType() {
                return certifiedType;
            }

            public String getOperatedSscardNo() {
                return operatedSscardNo;
            }

            public String getDeviceNo() {
                return deviceNo;
            }

            public String getOperatedIdcardNo() {
                return operatedIdcardNo;
            }

            public String getCertifiedName() {
                return certifiedName;
            }

            public String getOperatedName() {
                return operatedName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCertifiedSscardNo() {
                return certifiedSscardNo;
            }

            public void setDeviceType(String deviceType) {
                this.deviceType = deviceType;
            }

            public void setCertifiedIdcardNo(String certifiedIdcardNo) {
                this.certifiedIdcardNo = certifiedIdcardNo;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public void setCertifiedStatus(String certifiedStatus) {
                this.certifiedStatus = certifiedStatus;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setCertifiedType(String certifiedType) {
                this.certifiedType = certifiedType;
            }

            public void setOperatedSscardNo(String operatedSscardNo) {
                this.operatedSscardNo = operatedSscardNo;
            }

            public void setDeviceNo(String deviceNo) {
                this.deviceNo = deviceNo;
            }

            public void setOperatedIdcardNo(String operatedIdcardNo) {
                this.operatedIdcardNo = operatedIdcardNo;
            }

            public void setCertifiedName(String certifiedName) {
                this.certifiedName = certifiedName;
            }

            public void setOperatedName(String operatedName) {
                this.operatedName = operatedName;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCertifiedSscardNo(String certifiedSscardNo) {
                this.certifiedSscardNo = certifiedSscardNo;
            }
        }
    }
}
