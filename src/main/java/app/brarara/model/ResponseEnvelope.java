/*
 * Maps a reply's JSON keys head and body onto a ResultHead and a body of type T.
 */
package app.brarara.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.weltevex.meishan.modal.BaseEntity;

public class ResponseEnvelope<T> extends BaseEntity {

    @JSONField(name = "head")
    public ResultHead head;

    @JSONField(name = "body")
    public T body;
}
