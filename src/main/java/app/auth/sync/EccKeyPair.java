/*
 * Holds an elliptic-curve key pair as a version number, a 32-byte private key and the 32-byte X
 * and Y coordinates of the public point, and converts it to and from a fixed 100-byte layout. The
 * byte constructor and toBytes are inverses: the little-endian version is in bytes 0–3, the
 * private key in 4–35, X in 36–67 and Y in 68–99. toPoint passes the public coordinates to an
 * EccPoint.
 */
package app.auth.sync;

//Ecc非对称加密密钥对的存储类
public class EccKeyPair {
    public int version;
    public byte[] privateKey;
    public byte[] pointX;
    public byte[] pointY;

    public EccKeyPair(){
    }
    //读取密钥
    public  EccKeyPair(byte[] bytesKey) throws Exception {
        // Only the first 100 bytes are read, so longer input is accepted and the extra bytes are
        // ignored.
        if(bytesKey.length<100){
            throw new Exception("EccKeyPair data length too small");
        }
        byte[] bytesVersion = new byte[4];
        byte[] bytesPrivateKey = new byte[32];
        byte[] bytesPointX = new byte[32];
        byte[] bytesPointY = new byte[32];
        System.arraycopy(bytesKey,0 ,bytesVersion ,0 ,4);
        System.arraycopy(bytesKey,4 ,bytesPrivateKey ,0 ,32);
        System.arraycopy(bytesKey,36 ,bytesPointX ,0 ,32);
        System.arraycopy(bytesKey,68 ,bytesPointY ,0 ,32);

        this.setVersion(KeyStorage.bytesToInt(bytesVersion));
        this.setPrivateKey(bytesPrivateKey);
        this.setPointX(bytesPointX);
        this.setPointY(bytesPointY);;
    }
    //将密钥放到数组中
    public byte[] toBytes(){
        byte[] bytesOut = new byte[100];
        // All three arrays must be set and hold at least 32 bytes, or arraycopy throws; only their
        // first 32 bytes are written.
        System.arraycopy(KeyStorage.intToBytes(version),0 ,bytesOut ,0 ,4);
        System.arraycopy(privateKey,0,bytesOut ,4 ,32);
        System.arraycopy(pointX,0,bytesOut ,36 ,32);
        System.arraycopy(pointY,0,bytesOut ,68 ,32);
        return bytesOut;
    }
    //将XY放到点中
    public EccPoint toPoint(){
        EccPoint point = new EccPoint();

        // The point gets the same X and Y array objects, not copies, so a change through one is
        // seen by the other.
        point.setX(this.pointX);
        point.setY(this.pointY);

        return point;
    }

    /*
    获取私钥
     */

    public byte[] getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(byte[] privateKey) {
        this.privateKey = privateKey;
    }

    public void setPointX(byte[] pointX) {
        this.pointX = pointX;
    }

    public void setPointY(byte[] pointY) {
        this.pointY = pointY;
    }

    public void setVersion(int version) {
        this.version = version;
    }


}
