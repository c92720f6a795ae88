/*
 * Holds the fields of one signing request: a smaller set than EsscQueryData, with no aac067,
 * historyflag, regionname, signflag, creation or update date. SignOperator.createSignInfo fills it
 * when no stored record is available. SignOperator then sends it to the same endpoint as the
 * record form.
 */
package app.brarara.model;

import com.weltevex.meishan.modal.BaseModel;

public class SignInfo extends BaseModel {
    /**
     * Taken from SignOperator.id, which an earlier mode 3 reply may have replaced.
     */
    public String id;
    /**
     * createSignInfo always sets this from the application class's appCode, never from the request
     * message.
     */
    public String channelno;
    public String cardid;
    public String aab301;// 入参“aab301”
    /**
     * createSignInfo writes the card id here as well as into cardid, so the two hold the same
     * value.
     */
    public String aac002;
    public String aac003;
    public String signlevel;// 入参“signLevel”
    public String signno;// 入参“signNo”
    public String actiontype;// 入参“actionType”
    public String signseq;
    /**
     * createSignInfo normalizes this and validdate as createQueryData does. null and "" pass as
     * they are, as do values containing "-" or a space; others are formatted by
     * AppUtils.formatDate with " 00:00:00" appended.
     */
    public String signdate; // 签名日期
    public String validdate; // 有效期限
    /**
     * signFromJson passes "0"; dispatchAction passes "0" or "1" depending on its mode.
     */
    public String islogout; // 是否注销：1 注销 ,0未注销

    public String getAab301() {
        return aab301;
    }

    public String getAac002() {
        return aac002;
    }

    public String getAac003() {
        return aac003;
    }

    public String getActiontype() {
        return actiontype;
    }

    public String getCardid() {
        return cardid;
    }

    public String getChannelno() {
        return channelno;
    }

    public String getId() {
        return id;
    }

    public String getIslogout() {
        return islogout;
    }

    public String getSigndate() {
        return signdate;
    }

    public String getSignlevel() {
        return signlevel;
    }

    public String getSignno() {
        return signno;
    }

    public String getSignseq() {
        return signseq;
    }

    public String getValiddate() {
        return validdate;
    }

    public void setAab301(String aab301) {
        this.aab301 = aab301;
    }

    public void setAac002(String aac002) {
        this.aac002 = aac002;
    }

    public void setAac003(String aac003) {
        this.aac003 = aac003;
    }

    public void setActiontype(String actiontype) {
        this.actiontype = actiontype;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public void setChannelno(String channelno) {
        this.channelno = channelno;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIslogout(String islogout) {
        this.islogout = islogout;
    }

    public void setSigndate(String signdate) {
        this.signdate = signdate;
    }

    public void setSignlevel(String signlevel) {
        this.signlevel = signlevel;
    }

    public void setSignno(String signno) {
        this.signno = signno;
    }

    public void setSignseq(String signseq) {
        this.signseq = signseq;
    }

    public void setValiddate(String validdate) {
        this.validdate = validdate;
    }
}
