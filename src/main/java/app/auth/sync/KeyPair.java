/*
 * Holds a version, a private key and a public key, and packs them into 68 bytes: the little-endian
 * version in bytes 0–3, then 32 bytes of private key and 32 bytes of public key.
 */
package app.auth.sync;

//密钥存储类
public class KeyPair {
    public int version;
    public byte[] privateKey;
    public byte[] publicKey;
    //设置版本4byte
    public void setVersion(int version) {
        this.version = version;
    }
    //设置私钥32byte
    public void setPrivateKey(byte[] privateKey) {
        this.privateKey = privateKey;
    }

    //将版本、私钥和公钥拷贝到一个数组中
    public byte[] toBytes(){
        byte[] bytesOut = new byte[68];
        System.arraycopy(KeyStorage.intToBytes(version) ,0 ,bytesOut ,0 ,4);
        // Both keys must be set and hold at least 32 bytes before toBytes is called.
        System.arraycopy(privateKey ,0 ,bytesOut ,4 ,32);
        System.arraycopy(publicKey ,0 ,bytesOut ,36 ,32);
        return bytesOut;
    }
    //设置公钥
    public void setPublicKey(byte[] publicKey) {
        this.publicKey = publicKey;
    }
}
