/*
 * Holds one signing record as public string fields, each with a plain getter and setter and no
 * checks, so any field may be null or empty. SignOperator.createQueryData fills one to send as a
 * request. In its mode 3, SignOperator reads one back as the body of a ResponseEnvelope. When that
 * record's islogout is not "1", SignOperator keeps it and reuses its id and other fields in later
 * requests.
 */
package app.brarara.model;

import com.weltevex.meishan.modal.BaseModel;

public class EsscQueryData extends BaseModel {
    /**
     * Set from SignOperator.id when built there; after a stored mode 3 reply, this record's id
     * becomes the new SignOperator.id.
     */
    public String id;
    public String sfz_no; // 身份证号
    /**
     * In SignOperator's stored-record branches, this value replaces any signSeq read from the
     * incoming message.
     */
    public String signseq;
    /**
     * SignOperator fills both cardid and aac002 with the value from AppUtils.getCardId, so in its
     * requests the two fields match.
     */
    public String cardid;
    public String signno; // 入参“signNo”
    /**
     * createQueryData keeps null as null and "" as "", and passes a value containing "-" or a
     * space unchanged. Any other value goes through AppUtils.formatDate and gets " 00:00:00"
     * appended.
     */
    public String signdate; // 签名日期
    /**
     * Normalized by the same four cases as signdate.
     */
    public String validdate; // 有效期限
    public String signlevel;// 入参“signLevel”
    /**
     * dispatchAction sends "1" for action "003" and "0" for "001", "002" and "006"; SignOperator
     * does not keep a mode 3 reply record carrying "1".
     */
    public String islogout; // 是否注销：1 注销 ,0未注销
    /**
     * SignOperator sets this from the application class's appCode, never from the request message.
     */
    public String channelno;
    public String aab301;// 入参“aab301”
    public String aac002;
    public String aac003;
    /**
     * aac067, historyflag, regionname and signflag come from the request message for actions "001"
     * and "002", and from the stored record otherwise.
     */
    public String aac067;// 入参“aac067”
    public String regionname;
    public String actiontype;// 入参“actionType”
    public String historyflag; // 入参“historyFlag”
    public String signflag; // 入参“signFlag”
    public String createdate;
    public String updatedate;

    public String sceneType;

    public String getAab301() {
        return aab301;
    }

    public String getAac002() {
        return aac002;
    }

    public String getAac003() {
        return aac003;
    }

    public String getAac067() {
        return aac067;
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

    public String getCreatedate() {
        return createdate;
    }

    public String getHistoryflag() {
        return historyflag;
    }

    public String getId() {
        return id;
    }

    public String getIslogout() {
        return islogout;
    }

    public String getRegionname() {
        return regionname;
    }

    public String getSceneType() {
        return sceneType;
    }

    public String getSfz_no() {
        return sfz_no;
    }

    public String getSigndate() {
        return signdate;
    }

    public String getSignflag() {
        return signflag;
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

    public String getUpdatedate() {
        return updatedate;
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

    public void setAac067(String aac067) {
        this.aac067 = aac067;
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

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public void setHistoryflag(String historyflag) {
        this.historyflag = historyflag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIslogout(String islogout) {
        this.islogout = islogout;
    }

    public void setRegionname(String regionname) {
        this.regionname = regionname;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public void setSfz_no(String sfz_no) {
        this.sfz_no = sfz_no;
    }

    public void setSigndate(String signdate) {
        this.signdate = signdate;
    }

    public void setSignflag(String signflag) {
        this.signflag = signflag;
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

    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }

    public void setValiddate(String validdate) {
        this.validdate = validdate;
    }

    @Override
    public String toString() {
        // Lists every field except sfz_no, so that field's value never appears in the string.
        return "RequestEsscQueryData{" +
                "id='" + id + '\'' +
                ", signseq='" + signseq + '\'' +
                ", cardid='" + cardid + '\'' +
                ", signno='" + signno + '\'' +
                ", signdate='" + signdate + '\'' +
                ", validdate='" + validdate + '\'' +
                ", signlevel='" + signlevel + '\'' +
                ", islogout='" + islogout + '\'' +
                ", channelno='" + channelno + '\'' +
                ", aab301='" + aab301 + '\'' +
                ", aac002='" + aac002 + '\'' +
                ", aac003='" + aac003 + '\'' +
                ", aac067='" + aac067 + '\'' +
                ", regionname='" + regionname + '\'' +
                ", actiontype='" + actiontype + '\'' +
                ", historyflag='" + historyflag + '\'' +
                ", signflag='" + signflag + '\'' +
                ", createdate='" + createdate + '\'' +
                ", updatedate='" + updatedate + '\'' +
                ", sceneType='" + sceneType + '\'' +
                '}';
    }
}
