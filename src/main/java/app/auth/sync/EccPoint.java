/*
 * Stores a public curve point as two 32-byte coordinates and converts it to and from a 64-byte
 * array, with X in bytes 0–31 and Y in bytes 32–63.
 */
package app.auth.sync;

public class EccPoint {
    //点的存储类
    public byte[] x;
    public byte[] y;


    public EccPoint(){ }
    //将点存储不同的数组中
    public EccPoint(byte[] bytesPoint) throws Exception {
        // Input shorter than 64 bytes is rejected, and bytes past 64 are ignored.
        if(bytesPoint.length<64){
            throw new Exception("EccPoint data length too small");
        }
        byte[] bytesX = new byte[32];
        byte[] bytesY = new byte[32];
        System.arraycopy(bytesPoint,0 ,bytesX ,0 ,32);
        System.arraycopy(bytesPoint,32 ,bytesY ,0 ,32);
        this.setX(bytesX);
        this.setY(bytesY);
    }
    //将X寸入数组中
    public void setX(byte[] b) {
        this.x = b;
    }
    //将Y存入数组中
    public void setY(byte[] b) {
        this.y = b;
    }

    public byte[] toBytes(){
        byte[] bytesOut = new byte[64];
        // Both coordinates must be set and hold at least 32 bytes, otherwise arraycopy throws.
        System.arraycopy(x,0 , bytesOut,0 ,32);
        System.arraycopy(y,0 , bytesOut,32 ,32);
        return bytesOut;
    }

    //获取array的X
    public byte[] getX() {
        return x;
    }

    //获取array的y
    public byte[] getY() {
        return y;
    }

}
