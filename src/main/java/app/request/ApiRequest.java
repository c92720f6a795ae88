package app.request;

import com.weltevex.meishan.modal.BaseModel;

/**
 * Request envelope: {head, body}.
 */
public class ApiRequest extends BaseModel {

    public Object head;
    public Object body;

    public Object getHead() {
        return head;
    }

    public void setHead(Object head) {
        this.head = head;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }
}
