/*
 * Carries one url string as a BaseModel, with a getter, a setter and a toString that prints it
 * under the label RequestEsscSignData.
 */
package app.brarara.model;

import com.weltevex.meishan.modal.BaseModel;

public class EsscSignData extends BaseModel {
    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "RequestEsscSignData{" +
                "url='" + url + '\'' +
                '}';
    }
}
