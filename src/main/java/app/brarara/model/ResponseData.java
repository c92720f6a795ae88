/*
 * Holds code, info and data as strings, reached through upper-case accessors such as getCODE and
 * setDATA that read and write the lower-case fields.
 */
package app.brarara.model;

import com.weltevex.meishan.modal.BaseModel;

public class ResponseData extends BaseModel {
    public String data;
    public String info;
    public String code;

    public String getCODE() {
        return code;
    }

    public String getDATA() {
        return data;
    }

    public String getINFO() {
        return info;
    }

    public void setCODE(String code) {
        this.code = code;
    }

    public void setDATA(String data) {
        this.data = data;
    }

    public void setINFO(String info) {
        this.info = info;
    }
}
