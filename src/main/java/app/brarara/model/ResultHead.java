/*
 * Head of a reply: a code and a text string.
 */
package app.brarara.model;

import com.weltevex.meishan.modal.BaseModel;

public class ResultHead extends BaseModel {
    public String code;
    public String text;
}
